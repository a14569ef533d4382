/*
 * Keeps at most one register dialog in a static field, builds it on demand with a width that
 * depends on the screen orientation, and drops it in clearAllDialog so the next request builds a
 * fresh one.
 */
package com.solsavio.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.solsavio.gamesdk.dialog.GrRegisterDialog;

public class GrRegisterControl{
    private static final String TAG = GrRegisterControl.class.getSimpleName();

    private static GrRegisterControl mRegisterControl = null;

    /**
     * Bound to the context that created it until clearAllDialog clears it.
     */
    private static GrRegisterDialog mRegisterDialog = null;


    /**
     * Returns the cached dialog if there is one; the context is used only when a new dialog has to
     * be built.
     */
    public static GrRegisterDialog getmRegisterDialog(
            Context ctx) {
        if (mRegisterDialog == null) {
            createRegisterDialog(ctx);
        }
        return mRegisterDialog;
    }

    public static GrRegisterControl getInstance() {
        if (mRegisterControl == null) {
            mRegisterControl = new GrRegisterControl();
        }
        return mRegisterControl;
    }

    /**
     * Always replaces the cached dialog. The context must be an Activity, or the cast throws.
     */
    public static GrRegisterDialog createRegisterDialog(Context context) {
        mRegisterDialog =new GrRegisterDialog(context);
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        // In landscape the width is set to the screen height, so a 1920x1080 display gives a
        // 1080-pixel-wide dialog; in portrait it matches the parent.
        if (width > height) {
            mRegisterDialog.setViewSize(new RelativeLayout.LayoutParams(height, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            mRegisterDialog.setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        return mRegisterDialog;
    }

    public static void clearAllDialog(){
        // Dismisses the dialog before dropping it, so no window is left showing without a
        // reference.
        if (mRegisterDialog != null){
            mRegisterDialog.dismiss();
            mRegisterDialog = null;
        }
    }



}
