/*
 * Lets the user pick one of three payment-method buttons and passes the choice to a
 * GrInnerChooseMoneyFragment. The view is inflated once per instance and reused. Clicks do
 * anything only when cached coin info has a non-empty exchange rate. On such a click the highlight
 * moves to the clicked button, the static listener is notified, and the matching GrPayType is
 * pushed to the money fragment. onClick needs setListener to have been called and the fragment to
 * have been built with the one-argument constructor.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solsavio.gamesdk.GrListeners;
import com.solsavio.gamesdk.alipay.GrPayType;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.model.CoinInfo;
import com.solsavio.gamesdk.utils.ImageUtils;

public class GrInnerChooseKindFragment extends Fragment implements
		View.OnClickListener {
	private final String TAG = "GrInnerChooseKindFragment";
	/**
	 * Static, so all instances share one listener; GrInnerChooseMoneyFragment registers itself
	 * here from its initView.
	 */
	private static GrListeners.OnClickKindChooseListener mListener;
	/**
	 * Public and static, so once loaded it is shared across instances and reloaded from shared
	 * preferences only while it is still null.
	 */
	public static CoinInfo mCoinInfo = null;
	private View mConvertView = null;
	/**
	 * Changed only in onClick, which also pushes the new value to moneyFragment.
	 */
	private GrPayType mPayType = GrPayType.upmp;
	private LinearLayout mAlipayButton;
	private LinearLayout mWeChatButton;
	private LinearLayout mUpmpButton;
	private GrInnerChooseMoneyFragment moneyFragment;

	/**
	 * The only constructor that sets moneyFragment, which onClick dereferences.
	 */
	public GrInnerChooseKindFragment(
			GrInnerChooseMoneyFragment grInnerChooseMoneyFragment) {
		moneyFragment = grInnerChooseMoneyFragment;
	}

	public GrInnerChooseKindFragment() {
	}

	public static void setListener(GrListeners.OnClickKindChooseListener listener) {
		mListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated once and kept, so a recreated view reuses the same widgets.
		if (mConvertView == null) {
			mConvertView = inflater.inflate(R.layout.solsavio_pay_fragement_kinds, null);
		}

		// A view can have only one parent, so it is detached from the previous container before
		// being returned again.
		ViewGroup parent = (ViewGroup) mConvertView.getParent();
		if (parent != null) {
			parent.removeView(mConvertView);
		}
		initView();
		return mConvertView;
	}

	private void initView() {
		if (mCoinInfo == null) {
			mCoinInfo = ImageUtils.getCoinInfoFromSharePreferences(getActivity());
		}
		mAlipayButton = (LinearLayout) mConvertView
				.findViewById(R.id.solsavio_alipayButton);
		mWeChatButton = (LinearLayout) mConvertView
				.findViewById(R.id.solsavio_weChatButton);
		mUpmpButton = (LinearLayout) mConvertView
				.findViewById(R.id.solsavio_upmpButton);
		// WeChat starts highlighted, which matches the setPageType(wechat) default in
		// GrInnerChooseMoneyFragment.initView.
		mWeChatButton.setSelected(true);
		mAlipayButton.setOnClickListener(this);
		mWeChatButton.setOnClickListener(this);
		mUpmpButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// Without a usable exchange rate a click is ignored entirely: no highlight change, no
		// listener call, no pay type update.
		if (checkRateInfo(mCoinInfo)) {
			setSelect(v);
			mListener.onClickKindChooseListener();

            if (v == mAlipayButton) {
                mPayType = GrPayType.zhifubao;
            } else if (v == mWeChatButton) {
                mPayType = GrPayType.wechat;
            } else if (v == mUpmpButton) {
                mPayType = GrPayType.upmp;
            }
            moneyFragment.setPageType(mPayType);
        }
	}

	/**
	 * Clears all three buttons and then marks the clicked one, so exactly one stays selected.
	 */
	private void setSelect(View v) {
		mAlipayButton.setSelected(false);
		mWeChatButton.setSelected(false);
		mUpmpButton.setSelected(false);
		v.setSelected(true);
	}

	 /**
	  * TextUtils.isEmpty is true for both null and "", so either case makes this false.
	  */
	 public boolean checkRateInfo(CoinInfo coinInfo ){
		 return coinInfo!=null&& !TextUtils.isEmpty(coinInfo.getExchange_rate());
	 }
}
