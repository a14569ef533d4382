/*
 * Base class for one page. createView runs the subclass steps in a fixed order, and the flags set
 * in initVariable decide the wrapping and the title bar. GrManageInnerView calls createView once
 * per new page, then reads isTitleVisible and calls resume and pause as the page is shown, covered
 * or removed.
 */
package com.solsavio.gamesdk.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 平台中心的一个页面。GrManageInnerView 创建页面后依次调用 initVariable、getBaseView、
 * initChildView，每次页面显示时调用 resume，页面被盖住或关闭时调用 pause。
 * 页面是一个竖直的 LinearLayout，子类可以给基础布局设置 LinearLayout.LayoutParams。
 */
public abstract class GrFrameInnerView extends LinearLayout {

    /**
     * 是否显示平台框架的标题栏（页面自带标题栏时为 false）
     */
    protected boolean isTitleVisible = true;

    /**
     * 是否把基础布局放进 ScrollView
     */
    protected boolean isScrollView = true;

    /**
     * 创建页面时的屏幕方向
     */
    protected boolean isPortrait = true;

    /**
     * Vertical orientation is set here, so subclasses get it before any of their steps run.
     */
    public GrFrameInnerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * 初始化变量，可在此设置 isTitleVisible、isScrollView
     */
    protected abstract void initVariable();

    /**
     * 返回页面的基础布局
     */
    protected abstract View getBaseView(LayoutInflater inflater);

    /**
     * 基础布局已加入页面后查找并初始化子控件
     */
    protected abstract void initChildView(View view);

    /**
     * 页面显示
     *
     * @param isFromPopupView 是否从上一层页面返回
     * @param transferInfoID  页面id，也是其传递信息的key
     */
    protected abstract void resume(boolean isFromPopupView, int transferInfoID);

    /**
     * 页面被盖住或关闭
     */
    protected void pause() {
    }

    public void setIsPortrait(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    /**
     * 按模板方法建立页面内容
     */
    void createView(LayoutInflater inflater) {
        // initVariable runs first so flags it sets are in place before isScrollView is read below.
        // Changing isScrollView later has no effect, while isTitleVisible is read again each time
        // the page is shown.
        initVariable();
        View baseView = getBaseView(inflater);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        if (isScrollView) {
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.addView(baseView);
            // The ScrollView takes the full page size, and the base view is added to it with the
            // ScrollView's default parameters.
            addView(scrollView, params);
        } else {
            addView(baseView, params);
        }
        // initChildView receives the base view, not the ScrollView, so its lookups search only the
        // page's own layout.
        initChildView(baseView);
    }
}
