/*
 * Builds a loading indicator entirely in code: a horizontal strip with a spinning icon followed by
 * a line of text. The strip sits horizontally centred in a RelativeLayout that fills this
 * LinearLayout's width. The second constructor does all the work, while the XML constructor only
 * calls super and adds no children. The background and icon resource ids are applied only when
 * positive, so passing 0 leaves the strip without a background or without an image.
 */
package com.solsavio.gamesdk.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.utils.ImageUtils;

/**
 * 创建进度条布局
 */
public class ProgressDialogView extends LinearLayout {

	public ProgressDialogView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public ProgressDialogView(Context context, int backid, int iconid, String text) {
		super(context);
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
    	
    	LinearLayout.LayoutParams layoutParamsBottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout layout_bottom = new RelativeLayout(context);
		layout_bottom.setLayoutParams(layoutParamsBottom);
		
		// The strip gets a fixed 220×80 dp box, converted to pixels for the screen density by
		// ImageUtils.dip2px.
		RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(
				ImageUtils.dip2px(context, 220), ImageUtils.dip2px(context, 80));
		// Positions the strip below a sibling with id 100000001 and centres it horizontally within
		// layout_bottom.
		rparams.addRule(RelativeLayout.BELOW, 100000001);
		rparams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);

		LinearLayout loadingDialog = new LinearLayout(context);

		Log.i("ProgressDialogView","resBack: "+backid);
		if (backid > 0) {
			loadingDialog.setBackgroundResource(backid);
		}
		// The icon is a 45×45 dp square, vertically centred in the strip and inset 10 dp from its
		// left edge.
		LinearLayout.LayoutParams loading_image_paras = new LinearLayout.LayoutParams(
				ImageUtils.dip2px(context, 45),
				ImageUtils.dip2px(context, 45));
		loading_image_paras.gravity = Gravity.CENTER;
		loading_image_paras.leftMargin = ImageUtils.dip2px(context, 10);

		ImageView loadingImage = new ImageView(context);

		/* 加入Animation的效果 */
		Animation hyperspaceJumpAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// The rotation pivots at the image's own centre (0.5 of its width and height). With a
		// linear interpolator it turns at a constant speed, one full turn every 1200 ms, and
		// repeats indefinitely.
		LinearInterpolator lin = new LinearInterpolator();
		hyperspaceJumpAnimation.setInterpolator(lin);
		hyperspaceJumpAnimation.setDuration(1200);// 设置动画持续时间
		hyperspaceJumpAnimation.setFillAfter(true);
		hyperspaceJumpAnimation.setRepeatCount(Animation.INFINITE);
		if (iconid > 0) {
			loadingImage.setImageResource(iconid);
		}
		// The animation is set before the view is attached and starts running once the view is
		// first drawn.
		loadingImage.startAnimation(hyperspaceJumpAnimation);
		loadingDialog.addView(loadingImage, loading_image_paras);

		LinearLayout.LayoutParams tishi_paras = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tishi_paras.gravity = Gravity.CENTER;
		// The text sits 20 dp to the right of the icon and is vertically centred in the strip.
		tishi_paras.leftMargin = ImageUtils.dip2px(context, 20);

		TextView tishi_text = new TextView(context);
		tishi_text.setText(text);
		tishi_text.setTextSize(18);
		// ARGB 0xFF313431 is fully opaque dark grey text, drawn at 18 sp.
		tishi_text.setTextColor(0xFF313431);
		loadingDialog.addView(tishi_text, tishi_paras);

		layout_bottom.addView(loadingDialog, rparams);
		addView(layout_bottom, layoutParams);
	}
}
