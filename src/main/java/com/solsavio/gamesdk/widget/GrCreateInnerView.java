/*
 * Turns a numeric view id into a new inner page built on the given activity, then tells that page
 * whether the screen is currently portrait. Any id without a case, such as 606 or 607, reaches the
 * default branch and yields null, which callers have to handle.
 */
package com.solsavio.gamesdk.widget;

import android.app.Activity;

import com.solsavio.gamesdk.widget.view.GrInnerBBSMenuView;
import com.solsavio.gamesdk.widget.view.GrInnerBindingPhone;
import com.solsavio.gamesdk.widget.view.GrInnerChangePwdView;
import com.solsavio.gamesdk.widget.view.GrInnerFcmView;
import com.solsavio.gamesdk.widget.view.GrInnerForgetPwdView;
import com.solsavio.gamesdk.widget.view.GrInnerFragementPayCenterView;
import com.solsavio.gamesdk.widget.view.GrInnerGameCallWebView;
import com.solsavio.gamesdk.widget.view.GrInnerPersonalCenterView;
import com.solsavio.gamesdk.widget.view.GrInnerResetPasswordView;
import com.solsavio.gamesdk.widget.view.GrInnerWebView;
import com.solsavio.gamesdk.widget.view.GrRegisterInnerView;

public class GrCreateInnerView {

    /**
     * The same activity is passed to every page constructor, and a fresh instance is made on each
     * call, so two calls with one id give two separate pages.
     */
    public static GrFrameInnerView createInnerView(Activity activity, int viewId) {
        GrFrameInnerView innerView = null;
        switch (viewId) {
            case 100:
                innerView = new GrRegisterInnerView(activity);
                break;
            case 200:
                innerView = new GrInnerBBSMenuView(activity);
                break;
            case 500:
                innerView = new GrInnerGameCallWebView(activity);
                break;
            case 600:
                innerView = new GrInnerPersonalCenterView(activity);
                break;
            case 601:
                innerView = new GrInnerWebView(activity);
                break;
            case 602:
                innerView = new GrInnerChangePwdView(activity);
                break;
            case 603:
                innerView = new GrInnerBindingPhone(activity);
                break;
	    	case 604:
	    		innerView = new GrInnerForgetPwdView(activity);
	    		break;
	    	case 605:
	    		innerView = new GrInnerResetPasswordView(activity);
	    		break;
            case 608:
                innerView = new GrInnerFcmView(activity);
                break;
	        case 9001:
	        	innerView = new GrInnerFragementPayCenterView(activity);
		        break;
            default:
                break;
        }
        // Orientation comes from GrChangeCenterView.isPortrait, which answers true when no handler
        // has been set, so pages created before init start as portrait.
        if (innerView != null) {
            innerView.setIsPortrait(GrChangeCenterView.isPortrait());
        }
        return innerView;
    }
}
