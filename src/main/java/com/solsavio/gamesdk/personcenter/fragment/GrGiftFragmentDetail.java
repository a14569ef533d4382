/*
 * Shows one gift's details in the personal center. getInstance stores the gift, game icon and gift
 * type in static fields and returns one shared fragment, and onCreateView reads them through
 * findId and setDataToView to fill the layout. The code button is picked by
 * GrBaseInfo.screenOrientation and hidden for type GIFTTYPE_ALL or a missing gift; otherwise a
 * click opens GrGetGiftCodePop and sends HANDLER_GIFT_CLOSE to the handler given through
 * setmPersonHandler. The back button pops the fragment back stack.
 */
package com.solsavio.gamesdk.personcenter.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.model.GiftFragmentJBean;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.popwindows.GrGetGiftCodePop;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;

/**
 * 个人中心的礼包详情Fragment
 */
public class GrGiftFragmentDetail extends Fragment {

/**
 * Created lazily and then reused, so the static gift fields below always hold whatever the last
 * getInstance call passed in.
 */
private static GrGiftFragmentDetail mGrGiftFragmentDetail;
private static GiftFragmentJBean.GiftDatas mGiftDatas;			//一个礼包需要显示的Bean对象
private static int mGiftType;					//礼包详情传回的Type
private static Bitmap mBitmap;					//游戏的Bitmap对象
private TextView mGiftName;						//显示礼包的标题
private TextView mGiftSurplusNum;				//显示礼包的剩余量
private TextView mGiftDeadLine;					//显示礼包的截止时间
private TextView mGiftContent;					//显示礼包的内容
private ImageView mGiftGameIcon;				//显示礼包的游戏Icon
private TextView mTv_GetGift;					//显示领取方法
private Button mBtn_LookCode;					//显示领取礼包的Button
private Button mBtn_Back;						//返回的按钮
private FragmentManager mManager;				//Fragment的管理器
private Handler mPersonHandler;

/**
 * Call before the view is built: every call overwrites the shared gift, bitmap and type, even when
 * the existing instance is returned, so the next onCreateView shows the latest values.
 */
public static GrGiftFragmentDetail getInstance(GiftFragmentJBean.GiftDatas giftjbean, Bitmap gameBitmap, int giftType) {
	if (mGrGiftFragmentDetail == null) {
		mGrGiftFragmentDetail = new GrGiftFragmentDetail();
	}
	mBitmap = gameBitmap;
	mGiftDatas = giftjbean;
	mGiftType = giftType;
	return mGrGiftFragmentDetail;
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View view = LayoutInflater.from(getActivity()).inflate(R.layout.solsavio_gift_fragment_detail, null);
	findId(view);
	// 将要显示的信息显示到View上（系统重建、没有经过 getInstance 的页面没有礼包，留空）
	if (mGiftDatas != null) {
		setDataToView();
	}
	return view;
}

public Handler getmPersonHandler() {
	return mPersonHandler;
}

public void setmPersonHandler(Handler mPersonHandler) {
	this.mPersonHandler = mPersonHandler;
}

/**
 * 将要显示的信息显示到View上
 */
private void setDataToView() {
	mGiftName.setText(mGiftDatas.getName());
	mGiftSurplusNum.setText(mGiftDatas.getNum());
	mGiftDeadLine.setText("截止日期：" + mGiftDatas.getE_date());
	mGiftContent.setText("\t\t\t" + mGiftDatas.getContent());
	mTv_GetGift.setText("\t\t\t" + mGiftDatas.getUsage());
}

/**
 * 定义XML控件Id
 *
 * @param view
 */
private void findId(View view) {
	mManager = getFragmentManager();
	mGiftName = (TextView) view.findViewById(R.id.solsavio_tv_gift_name_detail);
	mGiftSurplusNum = (TextView) view.findViewById(R.id.solsavio_tv_gift_surplus_detail);
	mGiftDeadLine = (TextView) view.findViewById(R.id.solsavio_tv_gift_deadline_detail);
	mGiftContent = (TextView) view.findViewById(R.id.solsavio_tv_gift_content_detail);
	mTv_GetGift = (TextView) view.findViewById(R.id.solsavio_tv_gift_getgift_detail);
	// Orientation 0 uses the landscape button id and 1 the portrait one.
	if (GrBaseInfo.screenOrientation == 0) {
		mBtn_LookCode = (Button) view.findViewById(R.id.solsavio_btn_lookforgamecode);
	} else if (GrBaseInfo.screenOrientation == 1) {
		mBtn_LookCode = (Button) view.findViewById(R.id.solsavio_btn_lookforgamecode_port);
	}
	// Made visible first; the check below then hides it or keeps it and wires the click.
	mBtn_LookCode.setVisibility(View.VISIBLE);
	// Type 1001, or no gift, hides the code button, so no click listener is attached.
	if (mGiftType == GrPersonCenterFrgmentGift.GIFTTYPE_ALL || mGiftDatas == null) {
		mBtn_LookCode.setVisibility(View.GONE);
	} else {
		mBtn_LookCode.setVisibility(View.VISIBLE);
		mBtn_LookCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both branches build the same popup. The cast applies before the math: a width of
				// 1080 gives 1080*4/5 = 864.
				if (ImageUtils.getScreenWidth(getActivity()) > ImageUtils.getScreenHeight(getActivity())) {
					new GrGetGiftCodePop(getActivity(), (int) ImageUtils.getScreenWidth(getActivity()) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, mGiftDatas,
							null, null);
				} else {
					new GrGetGiftCodePop(getActivity(), (int) ImageUtils.getScreenWidth(getActivity()) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, mGiftDatas,
							null, null);
				}
				// Sent right after the popup is created, so setmPersonHandler must have been
				// called before the button can be clicked.
				mPersonHandler.sendEmptyMessage(Constants.HANDLER_GIFT_CLOSE);
			}
		});
	}
	mBtn_Back = (Button) view.findViewById(R.id.solsavio_tv_back_detail);
	mBtn_Back.setText("返回上一页");
	mBtn_Back.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Returns to the fragment transaction that was added to the back stack before this
			// page.
			mManager.popBackStack();
		}
	});
	mGiftGameIcon = (ImageView) view.findViewById(R.id.solsavio_gift_gameicon_detail);
	// Shows the bitmap passed to getInstance; a null bitmap leaves the icon empty.
	mGiftGameIcon.setImageBitmap(mBitmap);
}

}
