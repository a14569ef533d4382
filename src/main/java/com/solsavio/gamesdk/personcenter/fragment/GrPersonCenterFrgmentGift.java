/*
 * Shows the player's gift packs in a list that switches between all gifts and gifts already
 * claimed, and opens a detail fragment when a row is tapped. The host must call addDataToFragment
 * before the fragment is created, because onCreate reads the static bean it stores. Tapping either
 * radio button hides the list, shows the loading layout and requests fresh data. mGiftHandler
 * receives the result, narrows it by mSelectGiftType and feeds the adapter; for the all view it
 * also forwards the data to the person-center handler. mDataList is replaced with the list the
 * adapter shows, so onItemClick indexes it by row position.
 */
package com.solsavio.gamesdk.personcenter.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.model.GiftFragmentJBean;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.personcenter.fragment.adapter.GrGiftFragmentAdapter;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *礼包页面
 */
public class GrPersonCenterFrgmentGift extends Fragment implements AdapterView.OnItemClickListener,View.OnClickListener{
	
	//礼包类型，已领取
	public static final int GIFTTYPE_ALREADY = 1000;
	//礼包类型，全部
	public static final int GIFTTYPE_ALL = 1001;
	//礼包图片缓存的文件夹路径
	private final String PATH ="/SolsavioDownload/";
	/**
	 * Single shared instance returned by getInstance, so mSelectGiftType and the lists carry over
	 * when the fragment is reused.
	 */
	private static GrPersonCenterFrgmentGift mPersonCenterFrgmentGift;
	/**
	 * Static so the bean set by addDataToFragment is still there when onCreate runs; mGiftHandler
	 * overwrites it with each fresh response.
	 */
	private static GiftFragmentJBean mGiftBean;
	//所有礼包数据
	private List<GiftFragmentJBean.GiftDatas> mDataList;
	//已领取礼包数据
	private List<GiftFragmentJBean.GiftDatas> mAlreadyGiftList;
	private ListView mGiftListView;
	private RadioButton mAllGift;
	private RadioButton mAlreadyGift;
	private GrGiftFragmentAdapter mAdapter;
	private Handler mPersonHandler;
	//选择礼包是全部还是已领取
	private int mSelectGiftType;
	/**
	 * Null unless setmManager supplies one; onItemClick replaces it with the activity's manager
	 * unless the SOLSAVIO_VERSION_TAG meta-data equals 1, so with that tag the host must set it
	 * first.
	 */
	private FragmentManager mManager = null;
	/**
	 * Loading layout, always toggled opposite to the list's visibility.
	 */
	private LinearLayout mLLgetGift;
	public static GrPersonCenterFrgmentGift getInstance(){
		if (mPersonCenterFrgmentGift == null) {
			mPersonCenterFrgmentGift = new GrPersonCenterFrgmentGift();
		}
		return mPersonCenterFrgmentGift;
	}
	private RadioGroup mGiftGroup;
	public void addDataToFragment(GiftFragmentJBean giftBean, Handler handler){
		mGiftBean = giftBean;
		mPersonHandler = handler;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires addDataToFragment to have run first; otherwise mGiftBean is null here.
		mDataList = mGiftBean.getData();
		// Zero means no tab has been chosen yet, while a reused instance keeps its earlier choice.
		if (mSelectGiftType == 0) {
			//缺省值为全部 
			mSelectGiftType = GIFTTYPE_ALL;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.solsavio_personcenter_gift_fragment, null);
		mGiftListView = (ListView) view.findViewById(R.id.solsavio_listview_fragment_gift);
		mGiftGroup = (RadioGroup) view.findViewById(R.id.solsavio_radiogroup_gift);
		mAllGift = (RadioButton) view.findViewById(R.id.solsavio_rbtn_gift_allgift);
		mAlreadyGift = (RadioButton) view.findViewById(R.id.solsavio_rbtn_gift_alreadygift);
		mLLgetGift = (LinearLayout) view.findViewById(R.id.solsavio_ll_getgiftdata);
		mGiftListView.setOnItemClickListener(this);
		mAdapter = new GrGiftFragmentAdapter(mGiftHandler,mPersonHandler,mManager);
		mGiftListView.setAdapter(mAdapter);
		// The adapter starts with the bean's full list, tagged with the current type.
		mAdapter.addData(mDataList,this.getActivity(),mSelectGiftType);
		mAllGift.setOnClickListener(this);
		mAlreadyGift.setOnClickListener(this);
		//是否打开直接指向已领取礼包界面
		if (mSelectGiftType == GrPersonCenterFrgmentGift.GIFTTYPE_ALREADY) {
			// Clicking the claimed tab runs onClick, which refetches data so the handler can
			// filter it down to claimed gifts.
			mAlreadyGift.performClick();
		}
		return view;
	}
	/**
	 * Receives gift data requested by onClick through SystemService.getGiftData; a null payload
	 * leaves the loading layout showing.
	 */
	private Handler mGiftHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if (msg.obj != null) {
				//将数据加载过程中的动画隐藏,显示列表
				mGiftListView.setVisibility(View.VISIBLE);
				mLLgetGift.setVisibility(View.GONE);
				// 加载数据
				mGiftBean = (GiftFragmentJBean) msg.obj;
				mDataList = mGiftBean.getData();
				// The full list is loaded first; the switch below may then narrow mDataList before
				// changeData swaps it in.
				mAdapter.addData(mDataList, getActivity(),mSelectGiftType);
				Message message = mPersonHandler.obtainMessage();
				switch (mSelectGiftType) {
				case GIFTTYPE_ALREADY:
					// Keeps only entries whose had flag is 1; for example had values 1, 0, 1 leave
					// two rows.
					mDataList = getAlreadyGift(mAlreadyGiftList, mGiftBean.getData());
					break;

				case GIFTTYPE_ALL:
					// Only the all view reports the refreshed data to the person-center handler.
					message.what = Constants.HANDLER_AFTERGETGIFTREFRESH;
					//把全部礼包数据交给个人中心
					message.obj = msg.obj;
					mPersonHandler.sendMessage(message);
					break;
					
				}
				//切换数据
				mAdapter.changeData(mDataList,mSelectGiftType);
			}	
		};
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 进入详情页面
		String fileName = mDataList.get(position).getGame_id() + "gift";
		Bitmap mbitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+PATH+ fileName);
		if (Util.getIntFromMetaData(getActivity(), "SOLSAVIO_VERSION_TAG")!= 1) {
			mManager = getActivity().getFragmentManager();
		}
		FragmentTransaction transaction = mManager.beginTransaction();
		// The detail fragment gets the tapped entry, its cached image and the current type; it
		// replaces the person-center container and is added to the back stack, so Back returns to
		// this list.
		GrGiftFragmentDetail giftFragmentDetail = GrGiftFragmentDetail.getInstance(mDataList.get(position), mbitmap,mSelectGiftType);
		giftFragmentDetail.setmPersonHandler(mPersonHandler);
		transaction.replace(R.id.solsavio_personcenter_fragment, giftFragmentDetail);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	@Override
	public void onClick(View v) {
		//隐藏list列表，显示进入动画
		mGiftListView.setVisibility(View.GONE);
		mLLgetGift.setVisibility(View.VISIBLE);
		// Each tab click refetches; the reply goes to mGiftHandler, which reads the
		// mSelectGiftType set just below to choose the list.
		SystemService.getInstance().getGiftData(GrBaseInfo.gAppId, Util.getDeviceParams(getActivity().getBaseContext()), mGiftHandler, Constants.HANDLER_GIFT, Constants.HANDLER_ERROR, GrBaseInfo.gSessionObj.getSessionid(),
				GrPlatform.sharedInstance().grGetAccount(getActivity()), GrPlatform.sharedInstance().grGetUid());
		if (v == mAllGift) {
			mSelectGiftType = GIFTTYPE_ALL;
		}else if (v == mAlreadyGift){
			mSelectGiftType = GIFTTYPE_ALREADY;
		}
	}
	/**
	 * Builds a new list from datas holding, in order, the entries whose had flag equals 1.
	 */
	private List<GiftFragmentJBean.GiftDatas> getAlreadyGift(List<GiftFragmentJBean.GiftDatas> alreadyGiftList, List<GiftFragmentJBean.GiftDatas> datas) {
		alreadyGiftList = new ArrayList<GiftFragmentJBean.GiftDatas>();
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).getHad() == 1) {
				alreadyGiftList.add(datas.get(i));
			}
		}
		return alreadyGiftList;
	}
	public FragmentManager getmManager() {
		return mManager;
	}
	public void setmManager(FragmentManager mManager) {
		this.mManager = mManager;
	}
	
}
