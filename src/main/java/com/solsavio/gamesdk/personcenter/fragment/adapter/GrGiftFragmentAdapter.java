/*
 * Lists gifts in the person center in one of two modes set by the gift type. In GIFTTYPE_ALREADY
 * mode a row's button opens GrGiftFragmentDetail through a fragment transaction. Otherwise the
 * button shows whether the gift was taken or is out of stock, opens GrGetGiftCodePop, then sends
 * HANDLER_GIFT_CLOSE to the person handler. addData appends rows and changeData replaces them;
 * both reset the mode for every row and rebuild the per-row icon holders. Icons come from a cached
 * file or are downloaded by ImageUtils into the view tagged on the row's holder.
 */
package com.solsavio.gamesdk.personcenter.fragment.adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.model.GiftFragmentJBean.GiftDatas;
import com.solsavio.gamesdk.personcenter.fragment.GrGiftFragmentDetail;
import com.solsavio.gamesdk.personcenter.fragment.GrPersonCenterFrgmentGift;
import com.solsavio.gamesdk.popwindows.GrGetGiftCodePop;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class GrGiftFragmentAdapter extends BaseAdapter {
	private ImageView[] mImgGameIcons;
	private List<GiftDatas> mList = new ArrayList<GiftDatas>();
	/**
	 * Used for the detail transaction, and replaced at tap time by the activity's manager unless
	 * the meta-data flag is 1.
	 */
	private FragmentManager mManager=null;
	private Activity mActivity;
	private Handler mGiftHandler;
	private Handler mPersonHandler;
	/**
	 * One mode for all rows, so each addData or changeData call restyles rows already shown.
	 */
	private int mGiftType;
	/**
	 * Overwritten by each getView call, so both hold the values of the most recently bound row.
	 */
	private Bitmap mGameIcon;
	private String mGameName;
	
	/**
	 * The activity arrives later through addData, which therefore has to run before changeData
	 * builds holders or any button is tapped.
	 */
	public GrGiftFragmentAdapter(Handler giftHandler,Handler personhandler ,FragmentManager manager) {
		this.mGiftHandler = giftHandler;
		this.mPersonHandler = personhandler;
		this.mManager = manager;
	}
	private void getImgGameIcons(List<GiftDatas> mList) {
		mImgGameIcons = new ImageView[mList.size()];
		for (int i = 0; i < mImgGameIcons.length; i++) {
			mImgGameIcons[i] = new ImageView(mActivity);
		}
	}
	public void addData(List<GiftDatas> list, Activity activity,int gifttype) {
		this.mGiftType = gifttype;
		mActivity = activity;
		mList.addAll(list);
		getImgGameIcons(mList);
		notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list object itself, so a later addData appends into that same list.
	 */
	public void changeData(List<GiftDatas> list,int gifttype) {
		this.mGiftType = gifttype;
		mList = list;
		getImgGameIcons(mList);
		notifyDataSetChanged();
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
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.solsavio_listview_fragment_personcenter_gift, parent,
					false);
			vh.gameIcon = (ImageView) convertView
					.findViewById(R.id.solsavio_gift_gameicon);
			vh.giftName = (TextView) convertView
					.findViewById(R.id.solsavio_tv_gift_name);
			vh.giftSurplus = (TextView) convertView
					.findViewById(R.id.solsavio_tv_gift_surplus);
			vh.giftDeadline = (TextView) convertView
					.findViewById(R.id.solsavio_tv_gift_deadline);
			vh.getGift = (Button) convertView.findViewById(R.id.solsavio_btn_getgift);
			convertView.setTag(vh);
		}
		vh = (ViewHolder) convertView.getTag();
		// Tags this position's holder with the reused row's icon view, so a download for this
		// position lands in the view showing it.
		if (mImgGameIcons != null) {
			mImgGameIcons[position].setTag(vh.gameIcon);
		}
		final GiftDatas data = mList.get(position);
		vh.giftName.setText(data.getName());
		// The remaining count and end date are shown after fixed labels ("remaining" and
		// "deadline").
		vh.giftSurplus.setText("剩余量:" + data.getNum());
		vh.giftDeadline.setText("截止日期:" + data.getE_date());

		String iconUrl = data.getImg();
		String fileName = new StringBuilder().append(data.getGame_id()).append("gift").toString();
		// The icon cache file is the game id plus "gift" under /SolsavioDownload/. For example, game
		// id 7 reads ".../SolsavioDownload/7gift". If it is missing, the icon is downloaded into the
		// bound view.
		mGameIcon = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/SolsavioDownload/"+fileName);
		mGameName = data.getName();
		if (mGameIcon != null) {
			vh.gameIcon.setImageBitmap(mGameIcon);
		}else {
			ImageView img = (ImageView) mImgGameIcons[position].getTag();
			if (img != null) {
				ImageUtils.downLoadAndSetBitmap(position, img, parent, fileName, iconUrl);
			}
		}
		
		// gift type 1000: the user's own gifts, which can only be viewed
		if (mGiftType == GrPersonCenterFrgmentGift.GIFTTYPE_ALREADY) {
			// Visibility and enabled state are set on every path because a recycled button keeps
			// whatever an earlier row left.
			vh.getGift.setVisibility(View.VISIBLE);
			vh.getGift.setEnabled(true);
			vh.getGift.setText("查看");
		}else {
			vh.getGift.setVisibility(View.VISIBLE);
			// The taken flag is checked first, so a taken gift reads as taken even with stock "0";
			// after that only the exact string "0" disables it as gone. For example, had 0 and num
			// "5" gives an enabled claim button.
			if (data.getHad() == 1) {
				vh.getGift.setEnabled(false);
				vh.getGift.setText("已领取");
				
			}else if(data.getNum().equals("0")){
				vh.getGift.setEnabled(false);
				vh.getGift.setText("已领完");
				
			}else {
				vh.getGift.setEnabled(true);
				vh.getGift.setText("领取");
			}
		}
		
		// A new listener replaces the one a recycled button held, so a tap acts on this row's
		// data.
		vh.getGift.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mGiftType == GrPersonCenterFrgmentGift.GIFTTYPE_ALREADY){
					// The icon file is read again at tap time, so the detail view gets null if the
					// icon is still not cached.
					String fileName = new StringBuilder().append(data.getGame_id()).append("gift").toString();
					Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/SolsavioDownload/"+fileName);
					// Unless the manifest meta-data SOLSAVIO_VERSION_TAG equals 1, the activity's
					// FragmentManager replaces the one given to the constructor.
					if (Util.getIntFromMetaData(mActivity, "SOLSAVIO_VERSION_TAG") != 1) {
						mManager = mActivity.getFragmentManager();
					}
					// Replaces the person-center container with the detail fragment and adds it to
					// the back stack, so Back returns to the list.
					FragmentTransaction transaction = mManager.beginTransaction();
					GrGiftFragmentDetail giftFragmentDetail = GrGiftFragmentDetail.getInstance(data, bitmap,
							mGiftType);
					giftFragmentDetail.setmPersonHandler(mPersonHandler);
					transaction.replace(R.id.solsavio_personcenter_fragment, giftFragmentDetail);
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.addToBackStack(null);
					transaction.commit();
				}else {
					Button btn = (Button) v;
					// Both orientations use the same size: width is four fifths of the screen
					// width, so 1080 gives 864, with wrapped height.
					if (ImageUtils.getScreenWidth(mActivity) > ImageUtils.getScreenHeight(mActivity)) {
						int width = (int)ImageUtils.getScreenWidth(mActivity)*4/5;
						int height = ViewGroup.LayoutParams.WRAP_CONTENT;
						GrGetGiftCodePop pop = new GrGetGiftCodePop(mActivity,
								width, height, data,
								btn, mGiftHandler);
						pop.showPopup(width, height);
						ImageUtils.setBackGroundAlpha(pop, mActivity);
					}else {
						int width = (int)ImageUtils.getScreenWidth(mActivity)*4/5;
						int height = ViewGroup.LayoutParams.WRAP_CONTENT;
						GrGetGiftCodePop pop = new GrGetGiftCodePop(mActivity,
								width, height, data,
								btn, mGiftHandler);
						pop.showPopup(width, height);
						ImageUtils.setBackGroundAlpha(pop, mActivity);
					}
					// Sent after the popup is shown, in either orientation.
					mPersonHandler.sendEmptyMessage(Constants.HANDLER_GIFT_CLOSE);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView gameIcon;
		TextView giftName;
		TextView giftSurplus;
		TextView giftDeadline;
		Button getGift;
	}
}
