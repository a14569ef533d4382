/*
 * A PopupWindow preset in its constructor. Callers still supply the content, size and position.
 */
package com.solsavio.gamesdk.widget;

import android.widget.PopupWindow;

/**
 * 固定在屏幕上的浮窗。位置按屏幕坐标给出（拖动时取自触摸事件的 getRawX/getRawY），
 * 所以窗口按整个屏幕布局；浮窗不需要输入法，弹出软键盘时不会被推动。
 */
public class GrFixedPopupWindow extends PopupWindow {

    public GrFixedPopupWindow() {
        super();
        // Lets the window use the full screen, so raw touch coordinates line up with window
        // coordinates.
        setLayoutInScreenEnabled(true);
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
    }
}
