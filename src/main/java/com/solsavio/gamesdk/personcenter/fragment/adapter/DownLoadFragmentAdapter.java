/*
 * Shows a list of downloadable games and starts a download once the user confirms one. addData
 * appends rows and rebuilds a parallel array of spare ImageViews, whose tags getView points at
 * each row's on-screen icon view. getView takes the icon from a cached file on external storage,
 * or hands the URL to ImageUtils for that tagged view. A tap stores the row position and opens
 * GrGameDownLoadSurePop with this adapter as listener; the confirmation callback then starts
 * GrDownLoadGameService for the stored row.
 */
package com.solsavio.gamesdk.personcenter.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.gamesdk.GrListeners.OnSureDownLoadListener;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.model.DownLoadFragmentJBean.DownLoadList;
import com.solsavio.gamesdk.popwindows.GrGameDownLoadSurePop;
import com.solsavio.gamesdk.service.GrDownLoadGameService;
import com.solsavio.gamesdk.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class DownLoadFragmentAdapter extends BaseAdapter implements OnSureDownLoadListener {

	/**
	 * Holders indexed by row position; each exists only to carry, in its tag, the icon view
	 * currently showing that row, and the array is rebuilt on every addData so its length matches
	 * mList.
	 */
	private ImageView[] mImgGameIcons;
	private Activity mActivity;
	private List<DownLoadList> mList = new ArrayList<DownLoadList>();
	/**
	 * Position of the last tapped download button, kept because the confirmation callback takes no
	 * arguments; a later tap overwrites it before confirmation.
	 */
	private int mPostion;
	private final String PATH = "/SolsavioDownload/";
	/**
	 * Appends to the rows already held, so calls with 3 and then 2 games give 5 rows; the activity
	 * kept here is needed for holders, popups and the service intent, so this must run before any
	 * tap.
	 */
	public void addData(List<DownLoadList> list, Activity activity) {
		mActivity = activity;
		mList.addAll(list);
		getImgGameIcons(mList);
		notifyDataSetChanged();
	}
	private void getImgGameIcons(List<DownLoadList> mList) {
		mImgGameIcons = new ImageView[mList.size()];
		for (int i = 0; i < mImgGameIcons.length; i++) {
			mImgGameIcons[i] = new ImageView(mActivity);
		}
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// Only a new row inflates the layout and looks up its views; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.solsavio_listview_fragment_personcenter_download, parent, false);
			vh.gameIcon = (ImageView) convertView
					.findViewById(R.id.solsavio_img_gameicon);
			vh.gameName = (TextView) convertView
					.findViewById(R.id.solsavio_tv_gamename);
			vh.gameIntroduce = (TextView) convertView
					.findViewById(R.id.solsavio_tv_game_introduce);
			vh.downLoadGame = (Button) convertView
					.findViewById(R.id.solsavio_btn_download);
			convertView.setTag(vh);
		}
		vh = (ViewHolder) convertView.getTag();
		// Points this position's holder at the icon view of the row being reused, so a later
		// download fills the view now showing this position; for example, position 4 drawn into a
		// recycled row tags that row's icon.
		if (mImgGameIcons != null) {
			mImgGameIcons[position].setTag(vh.gameIcon);
		}
		final DownLoadList downloadFrag = mList.get(position);
		final String fileName = new StringBuilder().append(downloadFrag.getGame_id()).append("download").toString();
		String IconUrl = downloadFrag.getGame_img();
		// The icon is cached on external storage as the game id plus "download". For example, game
		// id 12 reads ".../SolsavioDownload/12download". The result is null until that file exists,
		// and then the download branch runs.
		final Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/SolsavioDownload/"+fileName);
		if (bitmap != null) {
			vh.gameIcon.setImageBitmap(bitmap);
		}else {
			ImageView img = (ImageView) mImgGameIcons[position].getTag();
			if (img != null) {
				ImageUtils.downLoadAndSetBitmap(position, img, parent, fileName, IconUrl);
			}
		}
		vh.gameName.setText(downloadFrag.getGame_name());
		vh.gameIntroduce.setText("游戏简介："+downloadFrag.getGame_intr());
		// The listener captures this row's position, data and decoded bitmap, which is null when
		// no cached icon existed at bind time.
		vh.downLoadGame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPostion = position;
				GrGameDownLoadSurePop pop = new GrGameDownLoadSurePop(DownLoadFragmentAdapter.this, mActivity, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, bitmap, downloadFrag.getGame_name());
			pop.showAtLocation(pop.getContentView(), Gravity.CENTER, 0, 0);
			ImageUtils.setBackGroundAlpha(pop, mActivity);
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView gameIcon;
		TextView gameName;
		TextView gameIntroduce;
		Button downLoadGame;
	}
	/**
	 * Passes the game name, download URL, file name and fixed folder as extras under the keys
	 * name, url, filename and path.
	 */
	private void startDownLoadService(Activity activity, DownLoadList downloadFrag, String fileName) {
		Intent intent = new Intent(activity, GrDownLoadGameService.class);
		intent.putExtra("name", downloadFrag.getGame_name());
		intent.putExtra("url", downloadFrag.getGame_down());
		intent.putExtra("filename", fileName);
		intent.putExtra("path", "/SolsavioDownload/");
		activity.startService(intent);
	}
	@Override
	public void onSureDownLoadListener() {
		// The file name here is the game id, "_" and the row position. For example, game id 12 at
		// position 3 gives "12_3".
		startDownLoadService(mActivity,mList.get(mPostion),new StringBuilder().append(mList.get(mPostion).getGame_id()).append("_").append(mPostion).toString());
	}
}
