/*
 * Shows a gift code in a popup and lets the user copy it to the clipboard. When a Handler is
 * passed, the constructor requests the code from SystemService and the popup stays hidden until
 * mGiftPopHandler receives a successful reply. Without a Handler, the code from the gift data is
 * shown at once through showPopup. The reply handler overwrites mGiftCodeStr and the copy button
 * reads it at click time, so copying uses whatever code was stored last.
 */
package com.solsavio.gamesdk.popwindows;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.model.GiftCodeJBean;
import com.solsavio.gamesdk.net.model.GiftFragmentJBean;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;

public class GrGetGiftCodePop extends PopupWindow {
	private Activity mActivity;
	private View mPopView;
	private ImageView mIcon;
	private TextView mGiftName, mGiftCode;
	private Button mBtnCopy;
	private WindowManager wm;
	private String mGiftCodeStr;
	private Handler mGiftHandler;
	private RelativeLayout mRelat_GettingCode, mRelat_GiftCode, mRelat_GiftTitle;
	
	@SuppressLint("InlinedApi")
	public GrGetGiftCodePop(final Activity activity, int width, int height,
			final GiftFragmentJBean.GiftDatas data, final Button btn, final Handler giftHandler) {
		mActivity = activity;
		mGiftCodeStr = data.getCode();
		mGiftHandler = giftHandler;
		
		LayoutInflater inflater = LayoutInflater.from(activity);
		mPopView = inflater.inflate(R.layout.solsavio_getgiftcode_pop, null);
		mRelat_GettingCode = (RelativeLayout) mPopView.findViewById(R.id.solsavio_relat_getgift_getting);
		mRelat_GiftCode = (RelativeLayout) mPopView.findViewById(R.id.solsavio_relat_giftcode);
		mRelat_GiftTitle = (RelativeLayout) mPopView.findViewById(R.id.solsavio_relat_gifttitle);
		
		// No code yet means it is still being fetched. Only the waiting panel is shown, and the
		// background is made fully transparent until a successful reply restores it.
		if(mGiftCodeStr == null){
			mRelat_GettingCode.setVisibility(View.VISIBLE);
			mRelat_GiftTitle.setVisibility(View.GONE);
			mRelat_GiftCode.setVisibility(View.GONE);
			mPopView.getBackground().setAlpha(0);
		}
		mIcon = (ImageView) mPopView.findViewById(R.id.solsavio_img_icon_giftdetail);
		mGiftName = (TextView) mPopView.findViewById(R.id.solsavio_giftname_detail);
		mGiftCode = (TextView) mPopView.findViewById(R.id.solsavio_tv_giftcode);
		mGiftCode.setText(mGiftCodeStr);
		mBtnCopy = (Button) mPopView.findViewById(R.id.solsavio_getgiftcode_copy);
		mBtnCopy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE); 
				// Copies mGiftCodeStr as plain text. The passed-in button, when given, is then
				// labelled as claimed and disabled.
				ClipData textCd = ClipData.newPlainText("kkk", mGiftCodeStr); 
				clipboard.setPrimaryClip(textCd);
				Toast.makeText(activity, "复制成功！", Toast.LENGTH_SHORT).show();
				if(btn != null){
					btn.setText("已领取");
					btn.setEnabled(false);
				}
				dismiss();
			}
		});

		setContentView(mPopView);
		setWidth(width);
		setHeight(height);
		ColorDrawable drawble = new ColorDrawable(Color.TRANSPARENT);
		setFocusable(true);
		setBackgroundDrawable(drawble);
		
		// On this path the popup is not shown here. The reply arrives at mGiftPopHandler, which
		// shows the popup only on success.
		if(mGiftHandler != null){
			SystemService.getInstance().getGiftCodeData(GrBaseInfo.gAppId,
					Util.getDeviceParams(mActivity), data.getHd(), 
					GrBaseInfo.gSessionObj.getSessionid(), mGiftPopHandler,
					Constants.HANDLER_GIFTPOP, Constants.HANDLER_ERROR,
					GrPlatform.sharedInstance().grGetAccount(mActivity),
					GrPlatform.sharedInstance().grGetUid());
		}else{
			showPopup(width,height);
			ImageUtils.setBackGroundAlpha(GrGetGiftCodePop.this, mActivity);
		}
	}

	private Handler mGiftPopHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				break;

			// Any message other than 0 that carries an obj is treated as a GiftCodeJBean reply. A
			// reply without a code changes nothing.
			default:
				if (msg.obj != null) {
					// 根据返回的消息类型，判断状态码，成功则可以展示弹窗信息
					GiftCodeJBean giftCode = (GiftCodeJBean) msg.obj;
					mGiftCodeStr = giftCode.getCode();
					// A returned code first swaps the waiting panel for the title and code panels.
					// The popup is shown only when ret is "1"; otherwise a failure toast appears
					// and the popup stays hidden.
					if (mGiftCodeStr != null) {
						mRelat_GettingCode.setVisibility(View.GONE);
						mRelat_GiftTitle.setVisibility(View.VISIBLE);
						mRelat_GiftCode.setVisibility(View.VISIBLE);
						if (giftCode.getRet().equals("1")) {
							mGiftCode.setText(giftCode.getCode());
							// Alpha 255 undoes the transparency set in the constructor while
							// waiting.
							mPopView.getBackground().setAlpha(255);
							showAtLocation(getContentView(), Gravity.CENTER, 0,
									0);
							// After the popup is shown and the activity behind it dimmed, the gift
							// list is requested again, with replies going to mGiftHandler.
							ImageUtils.setBackGroundAlpha(GrGetGiftCodePop.this,
									mActivity);
							
							// The gift list refresh is skipped when the SOLSAVIO_VERSION_TAG
							// meta-data is 1.
							if(Util.getIntFromMetaData(mActivity, "SOLSAVIO_VERSION_TAG") != 1){
								// 刷新礼包列表数据
								SystemService.getInstance().getGiftData(GrBaseInfo.gAppId,
										Util.getDeviceParams(mActivity), mGiftHandler,
										Constants.HANDLER_GIFTPOP, Constants.HANDLER_ERROR,
										GrBaseInfo.gSessionObj.getSessionid(),
										GrPlatform.sharedInstance().grGetAccount(mActivity),
										GrPlatform.sharedInstance().grGetUid());
							}
						} else {
							Toast.makeText(mActivity, "领取失败！",
									Toast.LENGTH_SHORT).show();
						}
					}
				}

				break;
			}
		}
	};

	/**
	 * Places the popup at an absolute position over the activity's decor view: x centres it
	 * horizontally, and y sits a fraction of the way down the screen. Example: a total width of
	 * 1920, popup width 800 and screen height 1080 in landscape give x = 960 − 400 = 560 and y =
	 * 108. In portrait, a total width of 1080 and height 1920 give x = 140 and y = 480.
	 */
	public void showPopup(int width, int height) {
				
		/**
		 * 根据屏幕方向调整show的高度
		 */
		// 横屏显示，高度为1/10
		if (ImageUtils.getScreenWidth(mActivity) > ImageUtils
				.getScreenHeight(mActivity)) {
			showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY,
					(Util.GetScreenParams.getTotalWidth(mActivity))/2 - width/2, 
					(int) ImageUtils.getScreenHeight(mActivity) / 10);
		} else {
			// 竖屏显示，高度为1/4
			showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY,
					(Util.GetScreenParams.getTotalWidth(mActivity))/2 - width/2, 
					(int) ImageUtils.getScreenHeight(mActivity) / 4);
		}
		update();
	}
}
