/*
 * Asks the user to confirm downloading a game, showing its icon and name in a focusable popup of
 * caller-given size. Cancel only closes the popup. Sure hands control to the caller's listener,
 * tells the user the download has started, and then closes the popup.
 */
package com.solsavio.gamesdk.popwindows;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solsavio.gamesdk.GrListeners;
import com.solsavio.gamesdk.base.R;

public class GrGameDownLoadSurePop extends PopupWindow {

	private ImageView mGameIcon;
	private TextView mGameName;
	private Button mCancel, mSure;

	public GrGameDownLoadSurePop(
			final GrListeners.OnSureDownLoadListener Listener, final Context context,
			int width, int height, final Bitmap bitmap, final String gameName) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View popView = inflater.inflate(R.layout.solsavio_downloadgame_sure,
				null);
		mGameIcon = (ImageView) popView
				.findViewById(R.id.solsavio_img_icon_suregame);
		if (bitmap != null) {
			mGameIcon.setImageBitmap(bitmap);
		} else {
			// With no bitmap, the icon is removed from the layout instead of leaving an empty gap.
			mGameIcon.setVisibility(View.GONE);
		}
		mGameName = (TextView) popView
				.findViewById(R.id.solsavio_tv_gamename_suregame);
		mGameName.setText(gameName);

		mCancel = (Button) popView.findViewById(R.id.solsavio_download_cencal);
		mCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		mSure = (Button) popView.findViewById(R.id.solsavio_download_sure);
		mSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is called without a null check, so callers must pass one. It runs
				// before the toast and before dismiss.
				Listener.onSureDownLoadListener();
				Toast.makeText(context, gameName + "已经开始下载", Toast.LENGTH_SHORT)
						.show();
				dismiss();
			}
		});

		setContentView(popView);
		setWidth(width);
		setHeight(height);
		setFocusable(true);
	}

}
