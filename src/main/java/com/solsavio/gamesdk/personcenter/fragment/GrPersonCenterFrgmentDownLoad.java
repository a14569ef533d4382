/*
 * Shows the customer service page of the personal center. onCreateView finds the hotline and
 * online-service images, makes this fragment their click listener and shows the SDK version from
 * GrPlatform. A hotline click opens the phone dialer, and an online-service click shows
 * GrOnlineServiceDialogFragment; getInstance returns one shared instance.
 */
package com.solsavio.gamesdk.personcenter.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.view.GrOnlineServiceDialogFragment;

/**
 * 个人中心的客服Fragment，提供客服电话、在线客服入口和SDK版本号
 */
public class GrPersonCenterFrgmentDownLoad extends Fragment implements View.OnClickListener {

private static GrPersonCenterFrgmentDownLoad mPersonCenterFragment;

private ImageView mOnlineService;			//打开在线客服的ImageView
private ImageView mConsumerHotline;			//拨打客服热线的ImageView
private TextView mVersionText;				//显示版本号

public static GrPersonCenterFrgmentDownLoad getInstance() {
	if (mPersonCenterFragment == null) {
		mPersonCenterFragment = new GrPersonCenterFrgmentDownLoad();
	}
	return mPersonCenterFragment;
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View view = LayoutInflater.from(getActivity()).inflate(R.layout.solsavio_personcenter_download_fragment,
	null);
	mConsumerHotline = (ImageView) view.findViewById(R.id.solsavio_consumer_hotline);
	mOnlineService = (ImageView) view.findViewById(R.id.solsavio_online_service);
	mVersionText = (TextView) view.findViewById(R.id.solsavio_kefu_sdkversion);
	mConsumerHotline.setOnClickListener(this);
	mOnlineService.setOnClickListener(this);
	// Adding an empty string turns the version into a String, so setText shows it as text.
	mVersionText.setText(GrPlatform.sharedInstance().getVersion() + "");
	return view;
}

@Override
public void onClick(View v) {
	if (v == mConsumerHotline) {
		try {
			// ACTION_DIAL only fills the number into the dialer, which takes the number from the
			// solsavio_kfaddress_phonenum string through ImageUtils; the user still places the
			// call.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ ImageUtils.getStringKeyForValue(getActivity(), "solsavio_kfaddress_phonenum"))));
		} catch (Exception e) {
			// If starting the dialer fails, for example when no app handles the intent, the trace
			// is printed and the page stays open.
			e.printStackTrace();
		}
	}
	if (v == mOnlineService) {
		// A new dialog is created on each click and shown under the GrOnlineServiceDialog tag.
		GrOnlineServiceDialogFragment onlineServiceDialogFragment = new GrOnlineServiceDialogFragment();
		onlineServiceDialogFragment.show(getFragmentManager(), "GrOnlineServiceDialog");
	}
}

}
