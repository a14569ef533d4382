/*
 * Builds the pay-center page from one layout and fills its two containers with fragments. The kind
 * fragment receives the money fragment in its constructor, so the two are linked before either is
 * attached. The back button returns through the page switcher, and resume does nothing.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrFrameInnerView;

/**
 * 支付中心页面（页面9001）：支付方式和金额两个 Fragment，确认支付后由所选方式付款，
 * 结果通知支付监听。
 */
public class GrInnerFragementPayCenterView extends GrFrameInnerView {

	/**
	 * Kept because the fragment manager is taken from the hosting activity.
	 */
	private Activity mActivity;

	public GrInnerFragementPayCenterView(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	@Override
	protected void initVariable() {
		isTitleVisible = false;
		isScrollView = false;
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.solsavio_pay_fragement_center, null);
	}

	@Override
	protected void initChildView(View view) {
		TextView titleLeftButton = (TextView) view.findViewById(R.id.solsavio_title_bar_button_left);
		titleLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GrChangeCenterView.back(getContext());
			}
		});
		TextView titleTextView = (TextView) view.findViewById(R.id.solsavio_title_bar_title);
		titleTextView.setText(R.string.solsavio_pay_center);

		GrInnerChooseMoneyFragment moneyFragment = new GrInnerChooseMoneyFragment();
		GrInnerChooseKindFragment kindFragment = new GrInnerChooseKindFragment(moneyFragment);
		// Both replaces go in one transaction. commitAllowingStateLoss lets the commit proceed
		// even after the activity has saved its state, but then this change is not kept in that
		// saved state.
		mActivity.getFragmentManager().beginTransaction()
				.replace(R.id.solsavio_pay_kinds, kindFragment)
				.replace(R.id.solsavio_pay_money, moneyFragment)
				.commitAllowingStateLoss();
	}

	@Override
	protected void resume(boolean isFromPopupView, int transferInfoID) {
	}
}
