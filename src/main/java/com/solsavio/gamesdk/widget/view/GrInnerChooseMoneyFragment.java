/*
 * Shows an order summary and starts a payment by the method chosen in GrInnerChooseKindFragment.
 * The summary includes the amount, game name, role name and a contact line. The amount is the
 * productCount of transfer info 9001 divided by the coin exchange rate. On confirm, a
 * GrControlAllPay is built around mHandler, a progress dialog is shown, and an AsyncTask fetches
 * an order id before handing off to Alipay, to WeChat, or to upmpPay. For WeChat,
 * ChoosePrepayIdWay asks the server which route to use. Payment results arrive at mHandler, which
 * closes the dialog and maps the message code to a result for
 * SolsaVioCallBackListener.mOnPayProcessListener. initView must run before onClick or setPageType,
 * since it binds the widgets and sets mToBuyInfo and mCoinInfo.
 */
package com.solsavio.gamesdk.widget.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.GrListeners;
import com.solsavio.gamesdk.alipay.GrPayType;
import com.solsavio.gamesdk.alipay.GrResultChecker;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.fragmentdialog.GrDialogFragment;
import com.solsavio.gamesdk.heeypay.GrAsyncTasks;
import com.solsavio.gamesdk.net.model.AlipayOrderResult;
import com.solsavio.gamesdk.net.model.CoinInfo;
import com.solsavio.gamesdk.net.service.PayService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrTransferInfo;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

@SuppressLint("NewApi")
public class GrInnerChooseMoneyFragment extends Fragment implements
		View.OnClickListener, GrListeners.OnClickKindChooseListener {
	private static final String TAG = "GrInnerChooseMoneyFragment";

	private View mConvertView = null;
	private TextView mOrderMoney;
	private Button mSureButton;
	private GrTransferInfo mToBuyInfo;
	private GrPayType mPayType;
	private TextView mChangeTypeText;
	private TextView mGameText;
	private TextView mAccountText;
	private ScrollView mScrollView;
	private Dialog mProgressdialog = null;
	private AsyncTask<String, Integer, String> mAsyncTask = null;
	private AsyncTask<String, Integer, AlipayOrderResult> mAsyncTaskUpmp = null;
	private CoinInfo mCoinInfo;
	private TextView mPhoneAndQQ;
	/**
	 * GrControlAllPay receives this handler and the tasks below post to it. ret starts at 1 and
	 * stays 1 only when the -73 branch throws, in which case 1 is forwarded and no failure dialog
	 * appears.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int ret = 1;
			switch (msg.what) {
			// -80 only closes the progress dialog and returns, so nothing is reported to the pay
			// listener.
			case -80:
				CommonFunctionUtils.cancelDialog(mProgressdialog);
				return;
			case -79:
				ret = 0;
				break;
			// -78, -77 and -76 all collapse to -150, as does any code not listed, through default.
			case -78:
			case -77:
			case -76:
				ret = -150;
				break;
			case -75:
				ret = -151;
				break;
			case -73: {
				// msg.obj must be the raw result String here; a non-String would throw
				// ClassCastException outside the try.
				String strRet = (String) msg.obj;
				try {
					// extract the resultStatus value from the Alipay result string
					String str = "resultStatus={";

					// Example: for "resultStatus={9000};memo={}" the first index is 0, adding the
					// 14 characters of "resultStatus={" gives 14, "};memo=" is found at 18, and
					// substring(14, 18) yields "9000". A missing marker makes indexOf return -1,
					// so substring throws and the catch leaves ret at 1.
					int imemoStart = strRet.indexOf("resultStatus=");
					imemoStart += str.length();

					int imemoEnd = strRet.indexOf("};memo=");
					str = strRet.substring(imemoStart, imemoEnd);

					GrResultChecker resultChecker = new GrResultChecker(strRet);
					int flag=resultChecker.checkSign();
					// A checkSign result of 1 counts as failure whatever the status; otherwise
					// only "9000" counts as success (0).
					if (flag == 1) {
						ret = -150;
					} else {
						if (str.equals("9000")) {
							ret = 0;
						} else {
							ret = -150;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
				break;

			default:
				ret = -150;
				break;
			}

			// Every case except -80 reaches here, and ret is forwarded only if a pay listener is
			// registered.
			CommonFunctionUtils.cancelDialog(mProgressdialog);
			if(SolsaVioCallBackListener.mOnPayProcessListener!=null)
			SolsaVioCallBackListener.mOnPayProcessListener.sendEmptyMessage(ret);

			// Only -150 opens the blocking failure dialog; 0, -151 and 1 do not.
			if (ret == -150) {
				dialog(getActivity());
			}
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mConvertView == null) {
			mConvertView = inflater
					.inflate(R.layout.solsavio_pay_fragement_money, null);
		}

		// Detaches the reused view from its old parent, since a view can be attached to only one
		// parent.
		ViewGroup parent = (ViewGroup) mConvertView.getParent();
		if (parent != null) {
			parent.removeView(mConvertView);
		}
		initView();
		return mConvertView;
	}

	private void initView() {
		// Reread from preferences on each view creation, unlike the static cache in
		// GrInnerChooseKindFragment.
		mCoinInfo = ImageUtils.getCoinInfoFromSharePreferences(getActivity());

		mOrderMoney = (TextView) mConvertView
				.findViewById(R.id.solsavio_pay_fragment_pay_money);
		// If no transfer info exists under 9001, mToBuyInfo stays null and confirm only logs.
		GrTransferInfo info = GrChangeCenterView
				.getTransferInfo(9001);
		if (info != null) {
			// Integer division: productCount 1050 at rate 10 shows "105元", and 1055 also shows
			// "105元". A non-numeric rate throws NumberFormatException and a rate of 0 throws
			// ArithmeticException.
			int productCount = (Integer) info.getValueByKey("productCount");
			if (mCoinInfo != null&&mCoinInfo.getExchange_rate()!=null) {
				mOrderMoney
						.setText(new StringBuilder().append(
								productCount / Integer.parseInt(mCoinInfo.getExchange_rate()))
								.append("元").toString());
			} else {
				Toast.makeText(getActivity(), "获取数据失败，请重试！", Toast.LENGTH_SHORT).show();
				mOrderMoney.setText("获取数据失败");
				// Returning here skips binding the rest of the widgets, the listener registration
				// and the default pay type.
				return;
			}

			try {
				// If cloning is unsupported, mToBuyInfo becomes null and confirm does nothing
				// beyond logging.
				mToBuyInfo = info.clone();
			} catch (CloneNotSupportedException e) {
				mToBuyInfo = null;
			}
		}
		mScrollView = (ScrollView) mConvertView
				.findViewById(R.id.solsavio_scrollview_pay_fragment);

		// Registers this fragment as the chooser's shared listener, so a valid method change
		// scrolls this page back to the top.
		GrInnerChooseKindFragment.setListener(this);

		mChangeTypeText = (TextView) mConvertView
				.findViewById(R.id.solsavio_show_exchange_rate_text);
		mGameText = (TextView) mConvertView
				.findViewById(R.id.solsavio_pay_fragment_pay_game);
		mGameText.setText("游戏名称："+"   "+  ImageUtils.getApplicationName(getActivity()));
		mAccountText = (TextView) mConvertView
				.findViewById(R.id.solsavio_pay_fragment_pay_account);
		mAccountText.setText("角色名称："+"   "+GrControlCenter.getInstance()
				.getGameRoleName(getActivity()));
		mSureButton = (Button) mConvertView.findViewById(R.id.solsavio_sure_button);
		mSureButton.setOnClickListener(this);
		mPhoneAndQQ = (TextView) mConvertView.findViewById(R.id.solsavio_phone_qq);
		// Portrait and other orientations use different format strings, both filled with the same
		// phone-number value.
		if(GrBaseInfo.screenOrientation == Configuration.ORIENTATION_PORTRAIT){
			mPhoneAndQQ.setText(String.format(getText(R.string.solsavio_gaorephone)
					.toString(), ImageUtils.getStringKeyForValue(getActivity(),
							"solsavio_kfaddress_phonenum")));
		}else{
			mPhoneAndQQ.setText(String.format(getText(R.string.solsavio_phoneandqq)
					.toString(), ImageUtils.getStringKeyForValue(getActivity(),
							"solsavio_kfaddress_phonenum")));
		}

		// Defaults to WeChat, matching the chooser's initial highlight.
		setPageType(GrPayType.wechat);
	}

	/**
	 * Updates only the label and the type the next confirm will use; mChangeTypeText must already
	 * be bound by initView.
	 */
	public void setPageType(GrPayType payType) {
		mPayType = payType;
		switch (mPayType) {
		case zhifubao:
			mChangeTypeText.setText(R.string.solsavio_pay_alipay);
			break;
		case wechat:
			mChangeTypeText.setText(R.string.solsavio_pay_wechat);
			break;
		case upmp:
			mChangeTypeText.setText(R.string.solsavio_pay_upmp);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mSureButton) {
			// Checked before payCount is computed, because that computation dereferences
			// mToBuyInfo.
			if (mToBuyInfo == null) {
				Log.i("solsavio", "toPay WdToBuyInfo is null");
				return;
			}
			final GrControlAllPay payControl = new GrControlAllPay(
					getActivity(), mHandler);
			String userName = GrControlCenter.getInstance().getAccount(
					getActivity());
			String serverId = (String) mToBuyInfo
					.getValueByKey("payServerId");
			String des = (String) mToBuyInfo
					.getValueByKey("payDescription");
			String agentId = CommonFunctionUtils.getAgentId(getActivity());
			// Uses the same integer division as the displayed amount, so the submitted count
			// matches the label.
			int payCount = (Integer) mToBuyInfo
					.getValueByKey("productCount")
					/ Integer.parseInt(mCoinInfo.getExchange_rate());
			switch (mPayType) {
			case zhifubao:
				if (mToBuyInfo == null) {
					Log.i("solsavio", "toPay WdToBuyInfo is null");
					return;
				}
				mProgressdialog = new CustProgressDialog(getActivity(),
						R.style.solsavio_LoginDialog, getString(R.string.solsavio_is_loading));
				mProgressdialog.show();
				// Fetches the Alipay order id off the UI thread. A null or "-1" result is sent to
				// mHandler as -78, which reports -150 and shows the failure dialog.
				mAsyncTask = new AsyncTask<String, Integer, String>() {

					@Override
					protected String doInBackground(String... params) {
						return payControl.getAlipayId(params[0],
								params[1], params[2], params[3], params[4]);
					}

					@Override
					protected void onPostExecute(String result) {
						if (result != null && !result.equals("-1")) {
							payControl.alipay(9001,
									mToBuyInfo, result);
						} else {
							mHandler.sendEmptyMessage(-78);
						}

						super.onPostExecute(result);
					}

				};
				String[] param1 = new String[] { serverId,
						String.valueOf(payCount), userName, agentId, des };
				mAsyncTask.execute(param1);
				break;

			case wechat:
			 /* **********doing wechat pay.********** */
              if(!CommonFunctionUtils.isAppInstalled(getActivity(), "com.tencent.mm")){
            	  dialog(getActivity(),"您尚未安装微信，请安装后重试！");
            	  return;
              }

				if (mToBuyInfo == null) {
					Log.i("GrInnerChooseMoneyFragment", "toPay wechat WdToBuyInfo is null");
					return;
				}
				mProgressdialog = new CustProgressDialog(getActivity(),
						R.style.solsavio_LoginDialog, getString(R.string.solsavio_is_loading));
				mProgressdialog.show();
				payCount = (Integer) mToBuyInfo
						.getValueByKey("productCount")
						/ Integer.parseInt(mCoinInfo.getExchange_rate());

				String[] param11 = new String[] { serverId,
						String.valueOf(payCount), userName, agentId, des };

				// ChoosePrepayIdWay decides after a server round trip which WeChat task actually
				// creates the order.
				new ChoosePrepayIdWay(param11,payControl).execute();
				break;
			case upmp:

				if (mToBuyInfo == null) {
					Log.i("GrInnerChooseMoneyFragment", "toPay WdToBuyInfo is null");
					return;
				}

				mProgressdialog = new CustProgressDialog(getActivity(),
						R.style.solsavio_LoginDialog, getString(R.string.solsavio_is_loading));
				mProgressdialog.show();
				mAsyncTaskUpmp = new AsyncTask<String, Integer, AlipayOrderResult>() {

					@Override
					protected AlipayOrderResult doInBackground(String... params) {
						return payControl.getUpmpOrderInfo(
								params[0], params[1], params[2], params[3],
								params[4]);
					}

					@Override
					protected void onPostExecute(AlipayOrderResult result) {
						// A missing result, message or order id finishes the host activity and
						// shows a toast asking to order again.
						if (result == null || result.getMsg() == null
								|| result.getOrderid() == null) {
							getActivity().finish();
							Toast.makeText(getActivity(), "提交数据失败，请重新下单", Toast.LENGTH_SHORT).show();
						} else {
							if (!result.equals("-1")) {
								// The order id is stored on payControl before upmpPay is started.
								payControl.setAlipayId(result.getOrderid());
								payControl.upmpPay(getActivity(),
										9001,
										mToBuyInfo);
							} else {
								mHandler.sendEmptyMessage(-78);
							}

							super.onPostExecute(result);
						}

					}

				};
				String[] param2 = new String[] { serverId,
						String.valueOf(payCount), userName, agentId, des };
				mAsyncTaskUpmp.execute(param2);

				break;

			default:
				break;
			}
		}
	}

	/**
	 * Not cancelable, so the only way out is the button, which exits the platform and sets
	 * gIsPayCallback.
	 */
	private void dialog(Activity ctx) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setMessage(getString(R.string.solsavio_alipay_fail));
		builder.setNegativeButton(getString(R.string.solsavio_show_ensure),
				new AlertDialog.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						GrChangeCenterView.exitPlatform();
						dialog.dismiss();
						GrBaseInfo.gIsPayCallback = true;
					}
				});
		builder.setCancelable(false);
		builder.create().show();
	}

	/**
	 * Asks the server, by gAppId, which WeChat route to use. "0" starts
	 * GrAsyncTasks.GetHeepayIdTask, and any other non-null reply starts GetPrepayIdTask. A null
	 * reply closes the progress dialog and shows a network-error toast.
	 */
	private class ChoosePrepayIdWay extends AsyncTask<Void, Void, String> {
		private String[] strParmas;
		private final String THIRDPAY = "0";
		PayService mPayService = new PayService();
		private GrControlAllPay payControl;

		public ChoosePrepayIdWay(String[] strParmas,GrControlAllPay payControl) {
			super();
			this.strParmas = strParmas;
			this.payControl=payControl;
		}

		@Override
		protected String doInBackground(Void... params) {
			return mPayService.getWftPayWay(GrBaseInfo.gAppId);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				if (result.equals(THIRDPAY)) {
					new GrAsyncTasks().new GetHeepayIdTask(getActivity(), strParmas,payControl)
							.execute();
				} else {
					new GetPrepayIdTask(strParmas,payControl).execute();
				}

			} else {
				CommonFunctionUtils.cancelDialog(mProgressdialog);
				Toast.makeText(getActivity(), R.string.solsavio_network_error, Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Fetches a token id and order id through getWechatId on a worker thread, then launches
	 * PayPlugin's unified H5 WeChat pay.
	 */
	private class GetPrepayIdTask extends AsyncTask<Void, Void, AlipayOrderResult> {

		private String[] strParmas;
		private GrControlAllPay payControl;


		public GetPrepayIdTask(String[] strParmas,GrControlAllPay payControl) {
			super();
			this.strParmas = strParmas;
			this.payControl=payControl;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(AlipayOrderResult result) {
			if (result == null) {
				CommonFunctionUtils.cancelDialog(mProgressdialog);
				Toast.makeText(getActivity(), R.string.solsavio_network_error, Toast.LENGTH_SHORT).show();
				return;
			}
			RequestMsg msg = new RequestMsg();
			// strParmas[1] is the payCount string, scaled by 100: 105 becomes 10500.
			msg.setMoney(Integer.valueOf(strParmas[1]) * 100);
			msg.setTokenId(result.getToken_id());
			msg.setOutTradeNo(result.getOrderid());
			msg.setTradeType(MainApplication.PAY_WX_WAP);
			PayPlugin.unifiedH5Pay(getActivity(), msg);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected AlipayOrderResult doInBackground(Void... params) {
			 return payControl.getWechatId(strParmas[0], strParmas[1],
							strParmas[2], strParmas[3], strParmas[4]);
		}
	}

	@Override
	public void onClickKindChooseListener() {
		// Called by GrInnerChooseKindFragment after each accepted method click.
		mScrollView.scrollTo(0, 0);
	}
	
    /**
     * Message-taking overload that shows a GrDialogFragment with an empty tag; used when WeChat is
     * not installed.
     */
    private void dialog(Activity ctx, String msg) {	
        GrDialogFragment grdialogfragment=new GrDialogFragment(msg);
        grdialogfragment.show(ctx.getFragmentManager(), "");
    }
}
