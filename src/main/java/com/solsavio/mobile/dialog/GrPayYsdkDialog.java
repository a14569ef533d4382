/*
 * Shows a payment-method chooser over an Activity and turns a pick into a payment page. The
 * constructor stores the pay parameters, coin ratio and Alipay flag, and records itself in a
 * static instance. onCreate builds the view, wires every row to onClick and fills in the price
 * labels. A WeChat or Alipay pick sets mPayType and calls enterSelect. That method checks that the
 * app is installed, shows a progress dialog and runs a background request through GrControlAllPay.
 * On success it opens GrWebReActivity with the returned pay_url. Any other outcome shows a toast,
 * and both outcomes dismiss this dialog.
 */
package com.solsavio.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsavio.game.sdk.GRPayParams;
import com.solsavio.game.sdk.GRSDK;
import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.mobile.activity.GrWebReActivity;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.mobile.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.mobile.widget.view.GrControlAllPay;
import com.solsavio.sdk.net.model.RechargeWebJavaBean;

/**
 * @Description :应用宝支付
 */
public class GrPayYsdkDialog extends Dialog implements View.OnClickListener {

    // 用于LogCat标记
    private static final String TAG = "GrPayYsdDialog";

    // 支付对话框对象
    private static GrPayYsdkDialog instance = null;
    // 上下文对象
    private Context mContext;

    // 关闭按钮
    private ImageView mCloseBtn;
    // 标题内容
    private TextView mTitleText;

    //微信支付
    private RelativeLayout mLayoutWechat;
    //支付宝支付
    private RelativeLayout mLayoutAlipay;
    //QQ钱包支付
    private RelativeLayout mLayoutQQWallet;
    //QQ币支付
    private RelativeLayout mLayoutQQCoin;
    //QQ会员点支付
    private RelativeLayout mLayoutQQCard;
    //话费点支付
    private RelativeLayout mLayoutPhoneCard;
    //元宝
    private TextView mGameCoin;
    //人民币
    private TextView mRmbCoin;

    /**
     * Nonzero shows the Alipay row and hides the phone-card row in onCreate; zero does the
     * reverse.
     */
    private int isalipay;
    /**
     * Multiplies the price for the game-coin label, e.g. price 6 with ratio 10 shows "元宝 × 60".
     */
    private int mRatio;

    // 布局参数
    private ViewGroup.LayoutParams mLayoutParams;

    // 支付结果回调接口
    private SolsaVioCallBackListener.OnPayProcessListener mOnPayProcessListener;
    // 支付的参数
    private GRPayParams mParams;

    private boolean isPaying = false;
    //微信结果参数
    private String[] mWxResultParams;
    /**
     * Created anew for each WeChat or Alipay request and closed by dismiss(), so the spinner ends
     * when this dialog closes.
     */
    private Dialog mProgressdialog = null;

    /**
     * enterSelect switches on this field rather than on its argument, so onClick must set it
     * before calling.
     */
    private int mPayType = 0;//默认微信支付 1.支付宝支付
    /**
     * Holds the Alipay request task; the WeChat path uses a GetPrepayIdTask instead.
     */
    private AsyncTask<String, Integer, RechargeWebJavaBean> mAsyncTask = null;

    /**
     * 构造方法
     *
     * @param context  上下文对象
     * @param listener 支付结果回调接口
     * @param params   支付参数
     * @param ratio    元宝兑换比例
     * @param alipay   是否显示支付宝支付
     */
    public GrPayYsdkDialog(Activity context, SolsaVioCallBackListener.OnPayProcessListener listener,
                         GRPayParams params, int ratio, int alipay) {
        super(context, R.style.gr_PayDialog_ysdk);
        mContext = context;
        // Default size for the content view. setViewSize can replace it, but only before onCreate,
        // since onCreate passes it to setContentView.
        mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each construction overwrites the static reference, so getInstance() and the popup in
        // dialog() always use the most recently constructed chooser.
        instance = this;
        mOnPayProcessListener = listener;
        mParams = params;
        isalipay = alipay;
        mRatio = ratio;
    }

    /**
     * Shows a short message in a popup centred over this dialog's window, closed by its OK button
     * or by touching outside.
     */
    private void dialog(Activity activity, String showinfo) {
        //创建PopWindow对象
        PopupWindow pw = new PopupWindow(activity);
        //加载需要显示的布局
        View ll = activity.getLayoutInflater().inflate(R.layout.gr_pay_intercept_ysdk, null);
        //设置主体布局
        pw.setContentView(ll);
        //获取屏幕的宽和高
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //设置弹窗的宽和高
        pw.setWidth((int) (metrics.widthPixels * 0.5));
        // Sizes the popup from the screen, e.g. a 1080×1920 display gives 540×768 pixels.
        pw.setHeight((int) (metrics.heightPixels * 0.4));
        //设置点击PopWindow外部可关闭
        pw.setOutsideTouchable(true);
        //设置PopWindow的背景
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textview = (TextView) ll.findViewById(R.id.gr_pay_intercept_msg);
        textview.setText(showinfo);
        //关联控件设置点击事件
        Button button = (Button) ll.findViewById(R.id.gr_pay_intercept_okButtom);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // pw is captured by this anonymous listener, so it must stay effectively final.
                pw.dismiss();
            }
        });
        //获取支付对话框的Window
        Window window = instance.getWindow();
        //设置PopWindow以哪个Window为父容器
        pw.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
    }

    // 请求服务器 返回请求结果
    private void enterSelect(int payType) {
        // With no pay parameters the request is only logged; no progress dialog or message appears
        // and the chooser stays open.
        if (mParams == null) {
            Log.i(TAG, "toPay WdToBuyInfo is null");
        } else {
            // An empty server id is replaced with "1" and the product description defaults before
            // either is read, so serverId below is never empty.
            if (TextUtils.isEmpty(mParams.getServerId())) {
                mParams.setServerId("1");
            }
            if (mParams.getProductDesc() == null) {
                mParams.setProductDesc("商品");
            }
            final GrControlAllPay mPayControl = new GrControlAllPay(mContext);

            String userName = GRSDK.getInstance().getUToken().getUsername();
            int totalFee = mParams.getPrice();
            // Only produces the server id as a String, which is never empty after the default
            // above.
            String serverId = new StringBuilder(String.valueOf(mParams.getServerId())).toString();
            String agentId = CommonFunctionUtils.getAgentId(mContext);
            String orderId = mParams.getOrderID();

            switch (mPayType) {
                case 0:
                    //没有安装微信就给个诱导安装提示
                    if (!CommonFunctionUtils.isAppInstalled(mContext, "com.tencent.mm")) {
                        dialog((Activity) mContext, "您未安装微信，请安装后重试！");
                    } else {
                        mProgressdialog = new CustProgressDialog(mContext, R.style.gr_LoginDialog,
                            "加载中...");
                        mProgressdialog.show();
                        // The order here is the order GetPrepayIdTask passes to getWechatId:
                        // serverId, totalFee, userName, agentId, orderId.
                        mWxResultParams = new String[]{serverId, String.valueOf(totalFee),
                            userName, agentId, orderId};

                        // A new task per click; a finished AsyncTask cannot be executed again.
                        new GetPrepayIdTask(mWxResultParams, mPayControl).execute();
                    }

                    break;
                case 1://支付宝支付
                    //没有安装支付宝就给个诱导安装提示
                    if (!CommonFunctionUtils.isAppInstalled(mContext, "com.eg.android.AlipayGphone")) {
                        dialog((Activity) mContext, "您未安装支付宝，请安装后重试！");
                    } else {
                        mProgressdialog = new CustProgressDialog(mContext, R.style.gr_LoginDialog,
                                "加载中...");
                        mProgressdialog.show();
                        mAsyncTask = new AsyncTask<String, Integer, RechargeWebJavaBean>() {
                            @Override
                            protected RechargeWebJavaBean doInBackground(
                                    String... params) {
                                // Indexes follow the execute() order below: 0 serverId, 1 totalFee,
                                // 2 userName, 4 orderId; agentId at index 3 is passed but not read
                                // here.
                                return mPayControl.getAlipayId(params[0], params[1], params[2], params[4]);
                            }

                            @Override
                            protected void onPostExecute(RechargeWebJavaBean result) {
                                // Treats a null result, a null message or order id, an empty pay
                                // URL or ret 0 as failure; both branches then close the chooser.
                                if (result == null || result.getMsg() == null || result.getOrderid() == null || "".equals(result.getPay_url()) || result.getRet() == 0) {
                                    Toast.makeText(mContext, "提交数据失败，请重新下单", Toast.LENGTH_SHORT).show();
                                    dismiss();
                                    Log.i("solsavio", "wx params null , return");
                                } else {
                                    Intent intent = new Intent(mContext, GrWebReActivity.class);
                                    // The "bg" extra tells GrWebReActivity which channel opened
                                    // it; the WeChat path sends "wei".
                                    intent.putExtra("bg", "alipay");
                                    intent.putExtra("pay_url", result.getPay_url());
                                    mContext.startActivity(intent);
                                    dismiss();
                                }
                            }
                        };
                        // The argument order must match the indexes read in doInBackground above.
                        mAsyncTask.execute(serverId, String.valueOf(totalFee), userName, agentId, orderId);
                    }
                    break;
            }
        }
    }

    /**
     * @Des 请求微信支付订单
     */
    private class GetPrepayIdTask extends AsyncTask<Void, Void, RechargeWebJavaBean> {

        /**
         * Holds the five request values in the order built by enterSelect.
         */
        private String[] strParams;
        private GrControlAllPay payControl;

        public GetPrepayIdTask(String[] _strParams, GrControlAllPay _payControl) {
            strParams = _strParams;
            payControl = _payControl;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected RechargeWebJavaBean doInBackground(Void... params) {
            // Unlike the Alipay request, all five values, agentId included, are passed on.
            return payControl.getWechatId(strParams[0], strParams[1], strParams[2], strParams[3], strParams[4]);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

        @Override
        protected void onPostExecute(RechargeWebJavaBean result) {

            Log.i("solsavio", "result : " + result);
            // Same failure test as the Alipay path; on success the activity is opened with "bg"
            // set to "wei".
            if (result == null || result.getMsg() == null || result.getOrderid() == null || "".equals(result.getPay_url()) || result.getRet() == 0) {
                Toast.makeText(mContext, "提交数据失败，请重新下单", Toast.LENGTH_SHORT).show();
                dismiss();
                Log.i("solsavio", "wx params null , return");
            } else {
                Intent intent = new Intent(mContext, GrWebReActivity.class);
                intent.putExtra("bg", "wei");
                intent.putExtra("pay_url", result.getPay_url());
                mContext.startActivity(intent);
                dismiss();
            }
        }

    }

    /**
     * Returns null until a dialog has been constructed. Afterwards it returns the last one
     * constructed, even if that dialog has been dismissed.
     */
    public static GrPayYsdkDialog getInstance() {
        return instance;
    }

    @Override
    public void dismiss() {
        // Closes the progress dialog first, so that a request ending in dismiss() or a user
        // closing the chooser also removes the spinner.
        CommonFunctionUtils.cancelDialog(mProgressdialog);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // 如果是微信付款渠道
        if (v == mLayoutWechat) {
            mPayType = 0;
            enterSelect(mPayType);
        }
        // 如果是支付宝渠道
        if (v == mLayoutAlipay) {
            mPayType = 1;
            enterSelect(mPayType);
        }
        //如果点击的是关闭窗口
        if (v == mCloseBtn) {
            // Closes through the static instance, i.e. the most recently constructed chooser.
            if (GrPayYsdkDialog.getInstance() != null) {
                GrPayYsdkDialog.getInstance().dismiss();
            }
        }
        //如果是其他支付模式
        if (v == mLayoutQQWallet || v == mLayoutQQCoin || v == mLayoutQQCard || v == mLayoutPhoneCard) {
            // These channels are not wired to any request and only show a notice to use WeChat.
            dialog((Activity) mContext, "该支付方式暂未开通，请选择微信支付！");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.gr_dialogWindowAnim);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.gr_pay_frame_ysdk, null);
        // Applies mLayoutParams here, which is why setViewSize must run before the first show().
        setContentView(layout, mLayoutParams);

        // 关闭按钮实例化
        //关闭按钮
        mCloseBtn = (ImageView) layout.findViewById(R.id.gr_ysdk_dialog_title_bar_button_close);
        mCloseBtn.setOnClickListener(this);

        // 标题内容实例化
        mTitleText = (TextView) layout.findViewById(R.id.gr_ysdk_dialog_title_bar_titletext);

        //微信支付
        mLayoutWechat = (RelativeLayout) layout.findViewById(R.id.gr_ysdk_pay_part_layout_weichat);
        mLayoutWechat.setOnClickListener(this);
        //支付宝支付
        mLayoutAlipay = (RelativeLayout) layout.findViewById(R.id.gr_ysdk_pay_part_layout_alipay);
        mLayoutAlipay.setOnClickListener(this);
        //QQ钱包支付
        mLayoutQQWallet = (RelativeLayout) layout.findViewById(R.id.gr_ysdk_pay_part_layout_qqwallet);
        mLayoutQQWallet.setOnClickListener(this);
        //QQ币支付
        mLayoutQQCoin = (RelativeLayout) layout.findViewById(R.id.gr_ysdk_pay_part_layout_qqcoin);
        mLayoutQQCoin.setOnClickListener(this);
        //QQ会员点支付
        mLayoutQQCard = (RelativeLayout) layout.findViewById(R.id.gr_ysdk_pay_part_layout_qqcard);
        mLayoutQQCard.setOnClickListener(this);
        //话费点支付
        mLayoutPhoneCard = (RelativeLayout) layout.findViewById(R.id.gr_ysdk_pay_part_layout_phonecard);
        mLayoutPhoneCard.setOnClickListener(this);

        //人民币和元宝显示引用
        mGameCoin = (TextView) layout.findViewById(R.id.gr_ysdk_pay_game_coin);
        mRmbCoin = (TextView) layout.findViewById(R.id.gr_ysdk_pay_rmb_coin);


        // 设置元宝和人民币显示
        if (mParams.getProductName() != null) {
            mGameCoin.setText("元宝" + " × " + mParams.getPrice() * mRatio);
        }
        if (mParams.getProductName() != null) {
            // The int price gets a fixed ".00" suffix, e.g. 6 shows "￥6.00".
            mRmbCoin.setText("￥" + mParams.getPrice() + ".00");
        }
        // 设置标题内容
        mTitleText.setText("确认支付方式");

        // Only one of the Alipay and phone-card rows is ever visible.
        if (isalipay != 0) {
            mLayoutAlipay.setVisibility(View.VISIBLE);
            mLayoutPhoneCard.setVisibility(View.GONE);
        } else {
            mLayoutAlipay.setVisibility(View.GONE);
            mLayoutPhoneCard.setVisibility(View.VISIBLE);
        }
        // Touching outside does not close the chooser; only the close button or a finished request
        // does.
        setCanceledOnTouchOutside(false);
        Log.i(TAG, "onCreate");
    }

    /**
     * 用于设置布局
     */
    public void setViewSize(ViewGroup.LayoutParams params) {
        // Only affects the view if called before onCreate runs on the first show().
        mLayoutParams = params;
        Log.i(TAG, "setViewSize");
    }


    @Override
    public void show() {
        // On first call the dialog system runs onCreate before displaying.
        super.show();
    }
}
