/*
 * Hosts the SDK's control-center panel and reports how a payment ended. onCreate either
 * initialises the SDK and closes at once, or builds the panel from a GrPlatformPanelHelper, wraps
 * it in a GrManageInnerView and registers that with GrChangeCenterView to show the view picked by
 * intent extras. The static isActivityDestory and GrBaseInfo.gIsPayCallback are shared state: the
 * second makes sure the pay listener gets only one final code per flow, whether it comes from
 * onActivityResult or from teardown. Every lifecycle callback is also forwarded to
 * GrPlatform.sharedInstance().
 */
package com.solsavio.gamesdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.GrAppInfo;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.utils.StringHelper;
import com.solsavio.gamesdk.utils.WebViewKeyBoard;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrFrameInnerView;
import com.solsavio.gamesdk.widget.GrManageInnerView;
import com.solsavio.gamesdk.widget.GrPlatformPanelHelper;

public class ControlCenterActivity extends Activity {

    private final static String TAG = "ControlCenterActivity";

    protected GrPlatformPanelHelper mHelper;
    protected GrManageInnerView mHandleChange;
    public static boolean isActivityDestory = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScreenOrientation();
        super.onCreate(savedInstanceState);
        // A blank app id means nothing is configured yet, so the SDK is initialised with this
        // activity as context and the activity finishes without building views; mHelper and
        // mHandleChange stay null, which onKeyDown, onPause and onDestroy all check for.
        if (StringHelper.isBlank(GrBaseInfo.gAppId)) {
            GrAppInfo info = new GrAppInfo();
            info.setCtx(this);
            GrControlCenter.getInstance().inital(info);
            finish();
        } else {
            mHelper = new GrPlatformPanelHelper();
            mHelper.init(this);
            setContentView(mHelper.getFrameView());
            mHandleChange = new GrManageInnerView(this, mHelper);
            GrChangeCenterView.init(mHandleChange);
            // Both extras default to -1 when absent and together choose the first view
            // GrChangeCenterView shows.
            int category = getIntent().getIntExtra("intent_category", -1);
            int viewId = getIntent().getIntExtra("intent_view", -1);
            GrChangeCenterView.initCenterView(category, viewId, null);
            // the pay view is a web page that needs keyboard adjustment
            if (viewId == 500) {
                WebViewKeyBoard.assistActivity(this);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current inner view gets the key first; if it does not consume it, Back is swallowed
        // and only clears the transfer info instead of closing the activity, and other keys fall
        // through to default handling, as do all keys when no panel was built.
        boolean isReturn = true;
        if (mHandleChange != null) {
            GrFrameInnerView currentFrame = mHandleChange.getCurrentContentView();
            if (currentFrame != null && currentFrame.onKeyDown(keyCode, event)) {
                return isReturn;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    GrChangeCenterView.addTransferInfo(null);
                    return isReturn;
                }
            }
        }
        isReturn = super.onKeyDown(keyCode, event);
        return isReturn;
    }

    protected void onDestroy() {
        // Static so code outside the activity can tell it is gone; onResume sets it back to false.
        isActivityDestory = true;
        super.onDestroy();
        if (mHelper != null) {
            mHelper.destory();
            mHelper = null;
        }
        // Registers null, undoing the registration made in onCreate and onResume.
        GrChangeCenterView.init(null);
        callbackListener();
        ImageUtils.setSharePreferences(this, "solsavio_is_show_centerview", false);
        GrPlatform.sharedInstance().onDestroy();
    }

    /**
     * Reports -152 to the pay listener only if no result was reported yet, then sets the flag, so
     * calling it from both onPause and onDestroy yields at most one such report.
     */
    private void callbackListener() {
        if (!GrBaseInfo.gIsPayCallback) {
            if (SolsaVioCallBackListener.mOnPayProcessListener != null) {
                SolsaVioCallBackListener.mOnPayProcessListener.finishPayProcess(-152);
            }
            GrBaseInfo.gIsPayCallback = true;
        }
    }

    protected void onResume() {
        isActivityDestory = false;
        Log.i(TAG, "onResume");
        super.onResume();
        // Re-registers on every resume because onDestroy registers null; after the blank-app-id
        // path this registers null as well.
        GrChangeCenterView.init(mHandleChange);
        GrPlatform.sharedInstance().onResume();
    }

    protected void onPause() {
        // Teardown runs here when finishing, so the exit listener fires as the activity leaves;
        // mHelper is nulled so the check in onDestroy skips a second destory call.
        if (isFinishing()) {
            if (mHelper != null) {
                mHelper.destory();
                mHelper = null;
            }
            GrChangeCenterView.exitPlatform();
            GrChangeCenterView.addTransferInfo(null);
            callbackListener();
            if (SolsaVioCallBackListener.mExitPlatformListener != null) {
                SolsaVioCallBackListener.mExitPlatformListener.onExitPlatform();
            }
        }
        super.onPause();
        GrPlatform.sharedInstance().onPause();
    }

    /**
     * Only an exact portrait request is honoured; any other value, such as plain landscape,
     * becomes SENSOR_LANDSCAPE, which lets the device turn between the two landscape sides.
     */
    private void setScreenOrientation() {

        if (GrBaseInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(GrBaseInfo.screenOrientation);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Maps the pay_result extra, compared case-insensitively: "success" (or "SUCCESS") reports 0,
     * "cancel" reports -152, and anything else, including a missing or empty extra, reports -150;
     * a null intent does nothing and leaves the flag unset, so teardown later reports -152.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data) {
            String str = "";
            String msg = data.getStringExtra("pay_result");
            if (!TextUtils.isEmpty(msg) && msg.equalsIgnoreCase("success")) {
                str = "支付成功";
                if (SolsaVioCallBackListener.mOnPayProcessListener != null) {
                    SolsaVioCallBackListener.mOnPayProcessListener.finishPayProcess(0);
                }
            } else if (!TextUtils.isEmpty(msg) && msg.equalsIgnoreCase("cancel")) {
                if (SolsaVioCallBackListener.mOnPayProcessListener != null) {
                    SolsaVioCallBackListener.mOnPayProcessListener.finishPayProcess(-152);
                }
                str = "支付取消";
            } else { // "fail", or no result the plug-in could name
                if (SolsaVioCallBackListener.mOnPayProcessListener != null) {
                    SolsaVioCallBackListener.mOnPayProcessListener.finishPayProcess(-150);
                }
                str = "支付失败";
            }
            // Marks the result as delivered so callbackListener does not send a second code on
            // pause or destroy.
            GrBaseInfo.gIsPayCallback = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果");
            builder.setMessage(str);
            builder.setInverseBackgroundForced(true);
            // The dialog cannot be cancelled, so this button is the only way out; finishing here
            // then runs the finishing path in onPause.
            builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ControlCenterActivity.this.finish();
                }
            });

            builder.setCancelable(false);
            builder.create().show();
            GrPlatform.sharedInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This and the remaining lifecycle callbacks call super first and then forward the same
     * arguments to GrPlatform.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GrPlatform.sharedInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GrPlatform.sharedInstance().onRestart();
    }

    protected void onStart() {
        super.onStart();
        GrPlatform.sharedInstance().onStart();
    }

    protected void onStop() {
        super.onStop();
        GrPlatform.sharedInstance().onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GrPlatform.sharedInstance().onConfigurationChanged(newConfig);
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        GrPlatform.sharedInstance().onSaveInstanceState(outState);
    }
}
