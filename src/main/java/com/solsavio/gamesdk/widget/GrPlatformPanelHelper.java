/*
 * Inflates the frame layout in init and exposes the frame for the activity and the content area
 * for GrManageInnerView. init must run before any other method, since every field is null until
 * then. The back button passes its own context to GrChangeCenterView.back.
 */
package com.solsavio.gamesdk.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsavio.gamesdk.base.R;

/**
 * 平台中心的框架界面：上方标题栏，下方显示页面的内容区域。
 */
public class GrPlatformPanelHelper {

    private View mFrameView;
    private View mTitlePanel;
    private ViewGroup mContentView;

    public void init(Activity activity) {
        mFrameView = LayoutInflater.from(activity).inflate(R.layout.solsavio_frame, null);
        mTitlePanel = mFrameView.findViewById(R.id.solsavio_titlepanel);
        TextView titleText = (TextView) mFrameView.findViewById(R.id.solsavio_title_txt_id);
        // The title is copied from the activity once, at init. Later title changes do not reach
        // it.
        titleText.setText(activity.getTitle());
        mFrameView.findViewById(R.id.solsavio_title_left_btn_id).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GrChangeCenterView.back(v.getContext());
                    }
                });
        mContentView = (ViewGroup) mFrameView.findViewById(R.id.solsavio_content);
    }

    public View getFrameView() {
        return mFrameView;
    }

    /**
     * 页面显示的区域
     */
    ViewGroup getContentView() {
        return mContentView;
    }

    /**
     * 按当前页面的 isTitleVisible 显示或隐藏标题栏
     */
    void setTitleVisible(boolean visible) {
        mTitlePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 移除内容区域中的页面
     */
    public void destory() {
        // Only the content area's children are removed. GrManageInnerView's lists still hold their
        // pages, and no pause is called here.
        mContentView.removeAllViews();
    }
}
