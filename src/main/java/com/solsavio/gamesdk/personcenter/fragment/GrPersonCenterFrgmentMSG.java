/*
 * Lists the player's messages and opens a detail fragment for the tapped one. The data comes from
 * addData, is read in onCreate, and is bound to GrMsgFragmentAdapter in onCreateView. msgHandler
 * is handed to the detail fragment. When a message is marked read successfully, it refetches the
 * message list, loads the new list into the adapter and forwards it to the person-center handler.
 */
package com.solsavio.gamesdk.personcenter.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.model.AlreadyReadJBean;
import com.solsavio.gamesdk.net.model.MsgFragmentJBean;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.personcenter.fragment.adapter.GrMsgFragmentAdapter;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.Constants;

import java.util.List;

/**
 * 
 *消息页面
 */
public class GrPersonCenterFrgmentMSG extends Fragment implements AdapterView.OnItemClickListener{
	/**
	 * Held statically, so addData must be called before onCreate, which reads mMsgBean.
	 */
	private static GrPersonCenterFrgmentMSG msgFragment;
	/**
	 * Static so the bean from addData is kept across instances; onCreate pulls its data list.
	 */
	private static MsgFragmentJBean mMsgBean;
	private ListView mMsgList;
	/**
	 * The rows currently shown; onItemClick indexes it by position, so it is replaced whenever the
	 * adapter gets new data.
	 */
	private List<MsgFragmentJBean.Datas> mList;
	private GrMsgFragmentAdapter mMsgFragmentAdapter;
	/**
	 * Null unless setmManager supplies one; it is used as-is when the SOLSAVIO_VERSION_TAG
	 * meta-data equals 1, otherwise it is replaced by the activity's manager.
	 */
	private FragmentManager mManager = null;
	// 传过来在handler里面使用
	private Handler mPersonHandler;
	public static GrPersonCenterFrgmentMSG getInstance(){
		if (msgFragment == null) {
			msgFragment = new GrPersonCenterFrgmentMSG();
		}
		return msgFragment;
	}
	public void addData(MsgFragmentJBean msgBean,Handler handler){
		mMsgBean = msgBean;
		mPersonHandler = handler;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mList = mMsgBean.getData();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.solsavio_personcenter_msg_fragment, null);
		mMsgList = (ListView) view.findViewById(R.id.solsavio_listview_fragment_msg);
		mMsgList.setOnItemClickListener(this);
		mMsgFragmentAdapter = new GrMsgFragmentAdapter();
		mMsgList.setAdapter(mMsgFragmentAdapter);
		mMsgFragmentAdapter.addData(mList);
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (Util.getIntFromMetaData(getActivity(), "SOLSAVIO_VERSION_TAG")!= 1) {
			mManager = getActivity().getFragmentManager();
		}
		FragmentTransaction transaction = mManager.beginTransaction();
		// The shared detail instance is refilled with the tapped message and msgHandler before it
		// is shown, so read-status replies come back here.
		GrMsgFragmentDetail.getInstance().addData(mList.get(position),msgHandler);
		transaction.replace(R.id.solsavio_personcenter_fragment, GrMsgFragmentDetail.getInstance());
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	public FragmentManager getmManager() {
		return mManager;
	}
	public void setmManager(FragmentManager mManager) {
		this.mManager = mManager;
	}
	private Handler msgHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constants.HANDLER_MSGUPDATA:
				AlreadyReadJBean alreadyReadJBean = (AlreadyReadJBean) msg.obj;
				// A ret of 1 marks the read update as accepted; any other value leaves the list
				// unchanged.
				if (alreadyReadJBean.getRet() == 1) {
					// 刷新数据
					SystemService.getInstance().getMsgData(
							GrBaseInfo.gAppId,
							Util.getDeviceParams(getActivity()),
							msgHandler,
							Constants.HANDLER_MSGUPDATAREFRESH,
							Constants.HANDLER_ERROR,
							GrBaseInfo.gSessionObj.getSessionid(),
							GrPlatform.sharedInstance().grGetAccount(
									getActivity()),
							GrPlatform.sharedInstance().grGetUid());
				}
				break;
			case Constants.HANDLER_MSGUPDATAREFRESH:
				// The refresh reply replaces mList so later taps index the new rows. The
				// person-center handler receives the same bean under the same what code.
				MsgFragmentJBean jbean = (MsgFragmentJBean) msg.obj;
				// 加载数据
				mList = jbean.getData();
				mMsgFragmentAdapter.addData(mList);
				Message message = mPersonHandler.obtainMessage();
				message.what = msg.what;
				message.obj = jbean;
				mPersonHandler.sendMessage(message);
				break;
			}
		};
	};
}
