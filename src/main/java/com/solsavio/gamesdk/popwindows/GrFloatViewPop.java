/*
 * Builds a horizontal menu popup from four radio buttons inflated from a layout. The popup's width
 * is not measured: it is the sum of each button's declared layout width plus its left and right
 * margins. The caller supplies the height, and every button reports its clicks to this popup.
 */
package com.solsavio.gamesdk.popwindows;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.solsavio.gamesdk.base.R;

public class GrFloatViewPop extends PopupWindow implements View.OnClickListener {
	/**
	 * 界面控件
	 */
	private RadioButton mRbtnHomepage, mRbtnMSG, mRbtnGift, mRbtnSuggest;
	private int mTotalWidth;

	public GrFloatViewPop(final Activity activity, int height) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.solsavio_floatview_popumenu, null, false);
		view.setBackgroundColor(Color.TRANSPARENT);
		mRbtnHomepage = (RadioButton) view
				.findViewById(R.id.solsavio_rbtn_float_homepage);
		mRbtnMSG = (RadioButton) view.findViewById(R.id.solsavio_rbtn_float_msg);
		mRbtnGift = (RadioButton) view.findViewById(R.id.solsavio_rbtn_float_gift);
		mRbtnSuggest = (RadioButton) view.findViewById(R.id.solsavio_rbtn_float_suggest);
		
		// Computed before setWidth below uses it. For example, four buttons 100 px wide with 8 px
		// margins on each side give 4 × 116 = 464.
		mTotalWidth = getViewWindowWidth(mRbtnHomepage)
				+ getViewWindowWidth(mRbtnMSG)
				+ getViewWindowWidth(mRbtnGift)
				+ getViewWindowWidth(mRbtnSuggest);
		
		/**
		 * 设置监听
		 */
		mRbtnHomepage.setOnClickListener(this);
		mRbtnMSG.setOnClickListener(this);
		mRbtnGift.setOnClickListener(this);
		mRbtnSuggest.setOnClickListener(this);
		
		setContentView(view);
		setWidth(mTotalWidth);
		setHeight(height);
		setFocusable(true);
	}

	// 获得RadioButton控件的宽度
	private int getViewWindowWidth(View view) {
		// The cast needs each button's parent in the layout to be a LinearLayout. The sum is a
		// pixel width only when each button declares a fixed width rather than a match or wrap
		// constant.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		return params.width + params.leftMargin + params.rightMargin;
	}

	@Override
	public void onClick(View v) {

	}

}
