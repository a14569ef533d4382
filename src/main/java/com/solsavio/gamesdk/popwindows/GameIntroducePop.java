/*
 * Shows a game's icon, name and introduction in a focusable popup whose size the caller gives. The
 * constructor inflates the layout, fills the three views and wires the back icon to close the
 * popup. Only after that does it install the content, size and background, so the popup is ready
 * for the caller to show.
 */
package com.solsavio.gamesdk.popwindows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsavio.gamesdk.base.R;

public class GameIntroducePop extends PopupWindow {
	
	private ImageView mGameIcon, mBack;
	private TextView mGameName, mIntroduce;

	public GameIntroducePop(Context context, String gamename, Bitmap bitmap,
			String introduce, int width, int height) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View popView = inflater.inflate(
				R.layout.solsavio_personcenter_gameintroduce, null);
		mGameIcon = (ImageView) popView
				.findViewById(R.id.solsavio_img_detail_gameicon);
		mGameName = (TextView) popView
				.findViewById(R.id.solsavio_tv_detail_gamename);
		mBack = (ImageView) popView.findViewById(R.id.solsavio_img_detail_back);
		mIntroduce = (TextView) popView
				.findViewById(R.id.solsavio_tv_detail_gameintroduce);

		mGameIcon.setImageBitmap(bitmap);
		mGameName.setText(gamename);
		// Three leading tabs indent the first line of the introduction.
		mIntroduce.setText("\t\t\t" + introduce);
		
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		setContentView(popView);
		setWidth(width);
		setHeight(height);
		// A transparent background leaves only the inflated layout's own drawing visible.
		ColorDrawable drawble = new ColorDrawable(Color.TRANSPARENT);
		setFocusable(true);
		setBackgroundDrawable(drawble);
	}

}
