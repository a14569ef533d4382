/*
 * Keeps at most one set-password dialog in a static field and builds it on demand with the change
 * listener and account. Its width depends on the screen orientation. clearAllDialog dismisses and
 * drops it, so the next request builds a fresh one.
 */
package com.solsavio.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.solsavio.gamesdk.dialog.GrSetPwdDialog;

public class GrSetPwdControl{
    private static final String TAG = GrSetPwdControl.class.getSimpleName();

    private static GrSetPwdControl mSetPwdControl = null;

    private static GrSetPwdDialog mSetPwdDialog = null;

    /**
     * The listener and account matter only when no dialog is cached. A later call with different
     * values gets the old dialog, still holding the first values.
     */
    public static GrSetPwdDialog getmSetPwdDialog(
            Context ctx,final GrListeners.OnChangePwdUsePhoneListener mOnChangePwdUsePhoneListener,String account) {
        if (mSetPwdDialog == null) {
            createSetPwdDialog(ctx,mOnChangePwdUsePhoneListener,account);
        }
        return mSetPwdDialog;
    }

    public static GrSetPwdControl getInstance() {
        if (mSetPwdControl == null) {
            mSetPwdControl = new GrSetPwdControl();
        }
        return mSetPwdControl;
    }

    /**
     * Always replaces the cached dialog with one holding the given listener and account. The
     * context must be an Activity, or the cast throws.
     */
    public static GrSetPwdDialog createSetPwdDialog(Context context,final GrListeners.OnChangePwdUsePhoneListener mOnChangePwdUsePhoneListener,String account) {
        mSetPwdDialog =new GrSetPwdDialog(context,mOnChangePwdUsePhoneListener,account);
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        // Landscape uses the screen height as the width, so 2400x1080 gives a 1080-pixel width;
        // portrait fills the parent width.
        if (width > height) {
            mSetPwdDialog.setViewSize(new RelativeLayout.LayoutParams(height, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            mSetPwdDialog.setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        return mSetPwdDialog;
    }

    public static void clearAllDialog(){
        // After this call, getmSetPwdDialog builds a new dialog with the arguments it is given.
        if (mSetPwdDialog != null){
            mSetPwdDialog.dismiss();
            mSetPwdDialog = null;
        }
    }



}
