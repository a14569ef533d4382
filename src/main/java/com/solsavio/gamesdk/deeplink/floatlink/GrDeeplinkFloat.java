/*
 * Shows a draggable floating button in a PopupWindow over an activity. Tapping it opens a deep
 * link in another app, or removes the button if that app is not installed. createFloat measures
 * the screen and inflates the popup once, guarded by mbFloatShow. Touch events track a drag from
 * ACTION_DOWN through ACTION_MOVE, and on ACTION_UP the popup snaps to the nearer side and swaps
 * its image. destroyLinkFloat dismisses the popup and zeroes all position state, so the next
 * createFloat starts from a clean position.
 */
package com.solsavio.gamesdk.deeplink.floatlink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.utils.ImageUtils;

/**
 * 显示在游戏界面的浮游菜单
 * 可点击，可移动
 */
public class GrDeeplinkFloat implements ViewTreeObserver.OnPreDrawListener, View.OnTouchListener,
		View.OnClickListener {

	private static GrDeeplinkFloat mInstance;

	/**
	 * dx/dy hold the popup offset computed during the current drag.
	 */
	private int dx, dy; // 移动后的新的位置
	/**
	 * mScreenX/mScreenY hold the popup's resting offset between drags and are added to each new
	 * drag.
	 */
	private int mScreenX, mScreenY;
	private int lastX, lastY; // 相对于屏幕左上角的坐标
	private RelativeLayout mFloatLayout;
	private PopupWindow mFirstPop;
	private Activity mActivity;
	private ImageButton mFloatView;
	private int mScreenWidth;
	private int mSreenHeight;
	private int mFloatView_width, mFloatView_height;
	private String TAG;
	private boolean mbFloatShow;
	private static final String POSITION_LEFT = "left";
	private static final String POSITION_RIGHT = "right";
	private String mPosition = POSITION_LEFT;

	private String mStrUri ="qqnews://article_9528?act=restore&from=solsavio";
	private String url = "http://stats.example/index.html?ref=deeplink&referer=&uid='+agent_id+'&gid='+game_id+'&aid=&sid='+site_id+'&rand=1&type=1&step=6&cplaceid=0";

	private GrDeeplinkFloat() {

	}

	public static GrDeeplinkFloat getInstance() {

		if (mInstance == null) {

			mInstance = new GrDeeplinkFloat();
		}
		return mInstance;
	}

	public void createFloat(Activity activity) {

		// While mbFloatShow is true, later calls do nothing, even if they pass a different
		// activity.
		if (!mbFloatShow) {
			mActivity = activity;
			TAG = getClass().getSimpleName();
			initMeasure();
			initLayout();
		}
	}

	private void initMeasure() {
		mScreenWidth = (int) ImageUtils.getScreenWidth(mActivity);
		mSreenHeight = (int) ImageUtils.getScreenHeight(mActivity);
	}

	private void initLayout() {
		mbFloatShow = true;
		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mFloatLayout = (RelativeLayout) inflater.inflate(
				R.layout.solsavio_deeplink_float, null, false);

		// 获取整个 Activity 界面的 View，通过这个 View 提供的 showAtLocation 方法，可以设定 PopupWindow
		// 显示的位置。此处选用的是 Gravity.LEFT，也就是屏幕的左侧。
		View rootView = ((ViewGroup) mActivity.getWindow().getDecorView())
				.getChildAt(0);

		mFloatView = (ImageButton) mFloatLayout
				.findViewById(R.id.solsavio_deeplink_IB);
		mFloatView.setOnTouchListener(this);
		mFloatView.setOnClickListener(this);

		ViewTreeObserver vto_img_floatView = mFloatView.getViewTreeObserver();
		// Registers onPreDraw so the button's measured size is refreshed before each draw.
		vto_img_floatView.addOnPreDrawListener(this);

		mFirstPop = new PopupWindow(mFloatLayout,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mFirstPop.showAtLocation(rootView, Gravity.LEFT, 0, 50);

	}

	@Override
	public void onClick(View v) {
		Log.d("solsavio","点击了");
		// If the target package is not installed, the tap only removes the floating button.
		if (!CommonFunctionUtils.isAppInstalled(mActivity,"com.tencent.news")){
			destroyLinkFloat();
		}else{
			// Reports the tap to the server before launching. The intent carries only a data URI,
			// so the system resolves the target activity by the URI's scheme.
			SystemService.getInstance().zhtUpdate(CommonFunctionUtils.getAgentId(mActivity),CommonFunctionUtils.getSiteId(mActivity), GrBaseInfo.gAppId);
			Intent intentQQNew = new Intent();
			intentQQNew.setData(Uri.parse(mStrUri));
			mActivity.startActivity(intentQQNew);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		boolean bResult = false;

		// Only touches on the button itself are handled. A false result lets the click listener
		// fire afterwards.
		if (v == mFloatView)
			bResult = touchLayoutFloatView(v, event);

		return bResult;
	}

	@Override
	public boolean onPreDraw() {

		// Caches the measured size on every pre-draw pass. Returning true lets drawing continue.
		mFloatView_width = mFloatView.getMeasuredWidth();
		mFloatView_height = mFloatView.getMeasuredHeight();

		return true;
	}

	private boolean touchLayoutFloatView(View v, MotionEvent event) {

		boolean bResult = false;

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();

			break;

		case MotionEvent.ACTION_UP:

			// Commits the drag's vertical offset so the next drag continues from where this one
			// ended.
			mScreenY = dy;
			floatViewWhereToGo(v, event);
			// 移动距离很小时当作点击处理
			if (Math.abs((int) event.getRawX() - lastX) < 5
					&& Math.abs((int) event.getRawY() - lastY) < 5) {
				// A release within 5 px of the press on both axes returns false, so onClick still
				// runs. For example, a press at (100,200) and a release at (103,198) counts as a
				// tap, although the snap to the edge above has already happened.
				bResult = false;
			} else {
				bResult = true;
			}
			break;

		case MotionEvent.ACTION_MOVE:

			// The new offset is the finger's displacement since ACTION_DOWN plus the resting
			// offset. For example, with resting x 0, a press at raw x 40 and the finger now at
			// 140, dx is 100.
			dx = (int) event.getRawX() - lastX + mScreenX;
			dy = (int) event.getRawY() - lastY + mScreenY;

			// 使用popwindow 更新浮动窗口位置参数
			mFirstPop.update(dx, dy, -1, -1);
			break;
		}

		return bResult;
	}

	private void floatViewWhereToGo(View v, MotionEvent event) {

		int[] v_XY = new int[2];
		v.getLocationOnScreen(v_XY);

		// Halfway test on the button's left edge: with a screen width of 1080, a left edge below
		// 540 snaps left.
		if (v_XY[0] < (mScreenWidth >> 1)) {
			mScreenX = 0;
			mPosition = POSITION_LEFT;
			mFirstPop.update((int) (-event.getRawX()), mScreenY, -1, -1);
		} else {
			mPosition = POSITION_RIGHT;
			// On the right side, x becomes the full screen width, and that value is kept as the
			// starting offset for the next drag.
			mScreenX = mScreenWidth;
			mFirstPop.update(mScreenWidth, mScreenY, -1, -1);
		}

		switchFloatImg(mPosition);
	}

	private void switchFloatImg(String strDirection) {

		int imgid = R.drawable.solsavio_deeplink_left;

		if (strDirection.equals(POSITION_RIGHT)) {

			imgid = R.drawable.solsavio_deeplink_right;
		}

		// Sets the button's background to the left or right image, matching the side it snapped
		// to.
		mFloatView.setBackgroundResource(imgid);
	}

	public void destroyLinkFloat() {
		if (mFirstPop != null && mFirstPop.isShowing()) {
			mFirstPop.dismiss();
			mbFloatShow = false;
		}

		// Position state is reset even when no popup was showing.
		lastX = lastY = 0;
		dx = dy = 0;
		mScreenX = mScreenY = 0;
	}
}
