/*
 * Helpers for the payment flow. They ask the server for order data, build an order string, and
 * start two payment channels. getAlipayId, getUpmpOrderInfo, getWechatId and heepayWechatUpload
 * each create a PayService and upload the order with the app id and key from GrBaseInfo plus the
 * corps and site ids. On an exception they return null. upmpPay and alipay launch payment for an
 * order. Both cast the stored context to Activity and hold one shared static lock while starting
 * the payment.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solsavio.gamesdk.alipay.GrMobileSecurePayer;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.AlipayOrderResult;
import com.solsavio.gamesdk.net.model.CoinInfo;
import com.solsavio.gamesdk.net.model.HeepayInfo;
import com.solsavio.gamesdk.net.service.PayService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.utils.UnionpayUtils;
import com.solsavio.gamesdk.widget.GrTransferInfo;

public class GrControlAllPay {
	private static final String TAG = "GrControlAllPay";

	private Context mContext;
	private CoinInfo mCoinInfo;
	private Handler mHandler;
	/**
	 * Order id used by upmpPay and as the suffix of out_trade_no in getAlipayOrderInfo. It must be
	 * set through setAlipayId before either is called.
	 */
	private String alipayId = null;

	public GrControlAllPay(Context ctx, Handler handler) {
		mContext = ctx;
		// The coin info is copied from the static field at construction. Later changes to that
		// field are not seen by this instance.
		mCoinInfo = GrInnerChooseKindFragment.mCoinInfo;
		mHandler = handler;
	}

	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public String getAlipayId() {
		return alipayId;
	}

	public void setAlipayId(String alipayId) {
		this.alipayId = alipayId;
	}

	/**
	 * Static, so pay launches are serialized across all instances of this class, not just within
	 * one.
	 */
	private static final Object object = new Object();
	public void upmpPay(Context context, int viewId,
                        GrTransferInfo buyInfo) {
		// Both pay methods check only that buyInfo is non-null. They read nothing else from it.
		if (buyInfo == null) {
			Log.i(TAG, "payByAlipay WdToBuyInfo is null");
			return;
		}
		synchronized (object) {			
			try {
				// The context must be an Activity. A ClassCastException from the cast is caught
				// below and shown as a remote-call-failure toast.
				UnionpayUtils.pay((Activity) mContext, alipayId, "00");
			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(mContext, R.string.solsavio_remote_call_failed,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void alipay(int viewId, GrTransferInfo buyInfo, String result) {
		if (buyInfo == null) {
			Log.i(TAG, "payByAlipay WdToBuyInfo is null");
			return;
		}
		synchronized (object) {			
			try {
				GrMobileSecurePayer msp = new GrMobileSecurePayer();	
				// The result string is passed on unchanged, and payment callbacks go to the
				// handler stored in mHandler.
				msp.pay(result, mHandler, -73 , (Activity)mContext);
			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(mContext, R.string.solsavio_remote_call_failed,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getAlipayOrderInfo(Context ctx, GrTransferInfo info, AlipayOrderResult result) {
		
		// Integer division turns the product count into the amount to pay. For example, a count of
		// 105 with an exchange_rate of "10" gives 10. A rate of "0" throws ArithmeticException,
		// and a non-numeric rate throws NumberFormatException.
		int payCount = (Integer) info.getValueByKey("productCount") / Integer.parseInt(mCoinInfo.getExchange_rate());
		Log.i(TAG, "getOrderInfo payCount:" + payCount);

		// 合作者身份ID  
		String  trade_no  =  GrBaseInfo.gAppId + "_" + alipayId;
		String orderInfo = "partner=" + "\""+ result.getPartnerid() +  "\"";

		// 签约卖家支付宝账号 
		orderInfo += "&";
		// partner and seller_id both take the same value from getPartnerid.
		orderInfo += "seller_id=" + "\"" + result.getPartnerid() + "\"";
		orderInfo += "&";

		// 商户网站唯一订单号
		orderInfo += "out_trade_no=" + "\"" + trade_no + "\"";

		// 商品名称
		orderInfo += "&";
		orderInfo += "subject=" + "\"" + "虚拟币购买"
				 + "\"";

		// 商品详情
		orderInfo += "&";
		orderInfo += "body=" + "\"" + info.getValueByKey("payDescription") + ":" 
		+ info.getValueByKey("productCount") + "\"";

		// 商品金额
		orderInfo += "&";
		// The total fee is the integer payCount computed above, not the raw product count.
		orderInfo += "total_fee=" + "\"" + payCount + "\"";
		
		// 服务器异步通知页面路径
		orderInfo += "&";
		orderInfo += "notify_url=" + "\"" + result.getNotify_url() + "\"";
		
		
		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";
		
		Log.i(TAG, "alipay getOrderInfo:" + orderInfo);
		return orderInfo;

	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// Returned as a separate fragment for the caller to append. getAlipayOrderInfo does not
		// include it.
		return "sign_type=\"RSA\"";
	}

	/**
	 * Does nothing when no handler is set. Otherwise it sets the global pay-callback flag before
	 * posting the message.
	 */
	private void sendMsg(int what, String obj) {

		if (mHandler != null) {
			GrBaseInfo.gIsPayCallback = true;
			Log.i(TAG, "set  gIsPayCallback = true");
			Message message = new Message();
			message.what = what;
			message.obj = obj;
			mHandler.sendMessage(message);
		}
	}
	
	/**
	 * Returns the order id string from the server, or null if the upload throws.
	 */
	public String getAlipayId(String serverId,String payMoney,String userName,String agentId,String ext){
		String order = null;
		String  appId = GrBaseInfo.gAppId;
		String  appKey = GrBaseInfo.gAppKey;
		PayService payService = new PayService();
		try{
			order = payService.alipayUpload
					(appId, appKey, serverId, payMoney, userName, agentId, CommonFunctionUtils.getCorpsId(mContext),ext,CommonFunctionUtils.getSiteId(mContext));
		}catch(Exception e){
			Log.e(TAG, "getAlipayId exc:" + e.toString());
			e.printStackTrace();
		}
		return order;
	}
	
	public AlipayOrderResult getUpmpOrderInfo(String serverId,String payMoney,String userName,String agentId,String des){
		AlipayOrderResult order = null;
		String  appId = GrBaseInfo.gAppId;
		String  appKey = GrBaseInfo.gAppKey;
		PayService payService = new PayService();
		try{
			order = payService.UpmpUpload
					(appId, appKey, serverId, payMoney, userName, agentId, CommonFunctionUtils.getCorpsId(mContext),des,CommonFunctionUtils.getSiteId(mContext));
		}catch(Exception e){
			Log.e(TAG, "getUpmpOrderInfo exc:" + e.toString());
			e.printStackTrace();
		}
		return order;
	}
	
	
	public AlipayOrderResult getWechatId(String serverId,String payMoney,String userName,String agentId,String ext){
		AlipayOrderResult order = null;
		String  appId = GrBaseInfo.gAppId;
		String  appKey = GrBaseInfo.gAppKey;
		PayService payService = new PayService();
		try{
			order = payService.wechatUpload
					(appId, appKey, serverId, payMoney, userName, agentId, CommonFunctionUtils.getCorpsId(mContext),ext,CommonFunctionUtils.getSiteId(mContext));
		}catch(Exception e){
			Log.e(TAG, "getAlipayId exc:" + e.toString());
			e.printStackTrace();
		}
		return order;
	}
	
	public HeepayInfo heepayWechatUpload(String serverId,String payMoney,String userName,String agentId,String ext){
		HeepayInfo order = null;
		String  appId = GrBaseInfo.gAppId;
		String  appKey = GrBaseInfo.gAppKey;
		PayService payService = new PayService();
		try{
			order = payService.heepayWechatUpload
					(appId, appKey, serverId, payMoney, userName, agentId, CommonFunctionUtils.getCorpsId(mContext),ext,CommonFunctionUtils.getSiteId(mContext));
		}catch(Exception e){
			Log.e(TAG, "getAlipayId exc:" + e.toString());
			e.printStackTrace();
		}
		return order;
	}
}
