/*
 * Moves a view up when the on-screen keyboard covers part of the window. Each assistActivity call
 * builds an instance held only by its global-layout listener. On every layout pass that listener
 * compares the visible frame's bottom with the last value and, when it has changed, lays the view
 * out with a negative top.
 */
package com.solsavio.gamesdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class WebViewKeyBoard {
    public static void assistActivity(Activity activity) {
        new WebViewKeyBoard(activity);
    }
    
    public static void assistActivity(View view) {
    	new WebViewKeyBoard(view);
    }
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass runs the resize unless the visible bottom is also 0.
     */
    private int mUsableHeightPrevious;
    
    private WebViewKeyBoard(View content) {    	
    	mChildOfContent = content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }
    
    private WebViewKeyBoard(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // Expects the content frame to have a child; with none, getChildAt returns null and the
        // next line throws.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });        
    }
    

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != mUsableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // With a 1920-pixel root and a visible bottom of 1000, the difference 920 exceeds 480,
            // so the view spans -920 to 1000; a bottom of 1900 gives 20, under the quarter, so it
            // spans -20 to 1920.
            if (heightDifference > (usableHeightSansKeyboard/4)) { //键盘打开
                // keyboard probably just became visible
                mChildOfContent.layout(mChildOfContent.getLeft(), -heightDifference, mChildOfContent.getRight(),   usableHeightSansKeyboard - heightDifference); //重新布局
            } else {
                mChildOfContent.layout(mChildOfContent.getLeft(), -heightDifference, mChildOfContent.getRight(),   usableHeightSansKeyboard); //重新布局             
            }
            mUsableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom);
    }

}
