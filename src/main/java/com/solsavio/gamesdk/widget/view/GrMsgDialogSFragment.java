/*
 * Shows a dialog that opens straight onto the detail view of one message, using data passed to its
 * constructor, with no request or loading phase. onCreate begins a child-fragment transaction.
 * onCreateView sizes the content area, hands the first entry of the pool to the shared detail
 * fragment and commits the transaction before returning. The most recently constructed dialog is
 * kept in a static field for getInstance and the close button.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.MsgPoolJBean;
import com.solsavio.gamesdk.personcenter.fragment.GrMsgFragmentDetail;
import com.solsavio.gamesdk.utils.ImageUtils;

public class GrMsgDialogSFragment extends DialogFragment implements View.OnClickListener {
	
	/**
	 * This is the same tag text as the list dialog's, so log lines from the two dialogs cannot be
	 * told apart by tag.
	 */
	private static final String TAG = "GrMsgDialogFragment";

	private static GrMsgDialogSFragment instance;

	private ImageView mBackBtn;
	private ImageView mCloseBtn;
	private RelativeLayout mFragment;
	private LinearLayout mPragressBar;

	private FragmentTransaction mTransaction;
	private FragmentManager mFragManager;

	private ViewGroup.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	
	private MsgPoolJBean mMsgData;
	
	public static GrMsgDialogSFragment getInstance() {
		return instance;
	}

	
	/**
	 * The data is held only in this field and is read once, in onCreateView.
	 */
	public GrMsgDialogSFragment(MsgPoolJBean msgData) {
		instance = this;
		//Fragment页面中传递数据用construct的方式
		mMsgData = msgData;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		
		mFragManager = getChildFragmentManager();
		mTransaction = mFragManager.beginTransaction();
		
		setStyle(DialogFragment.STYLE_NORMAL, R.style.solsavio_LoginDialog_red); 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.solsavio_msg, container);
        
        WindowManager wm = getDialog().getWindow().getWindowManager();  
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Landscape width is 80% of the screen width; for example, 1920x1080 gives 1536 wide by
        // 756 high. Portrait 1080x1920 gives full width by 1152 high.
        if(width > height){
        	setViewSize(new RelativeLayout.LayoutParams(width * 4 / 5, height * 7 / 10));
        }else{
        	setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height * 3 / 5));	
        }

		mBackBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_left);
		mCloseBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_right);
		mPragressBar = (LinearLayout) view.findViewById(R.id.solsavio_ll_login_progress);
		
		mFragment = (RelativeLayout) view.findViewById(R.id.solsavio_personcenter_fragment);
		mFragment.setLayoutParams(mLayoutParams);
		// The progress indicator is hidden at once because the data is already at hand.
		mPragressBar.setVisibility(View.GONE);
		
		mCloseBtn.setVisibility(View.VISIBLE);
		mBackBtn.setVisibility(View.GONE);
		
		mCloseBtn.setOnClickListener(this);
	    // Only the first entry of getData() is shown, cast to MsgPoolJBean.Datas. An empty list
	    // throws here, before any view is returned.
	    GrMsgFragmentDetail.getInstance().addData((MsgPoolJBean.Datas) mMsgData.getData().get(0), 1);
        mTransaction.replace(R.id.solsavio_personcenter_fragment, GrMsgFragmentDetail.getInstance());
        if(mFragManager.isDestroyed()){
			Log.i("threadcontrol", "this activity has been destoryed but the thread is continue then don't commit");
		}
        // Commits during onCreateView itself, whereas the list dialog defers its commit to a
        // handler.
        mTransaction.commit();
        // Dropped after use because a transaction can be committed only once.
        mTransaction = null;
		Log.i(TAG,"onCreateView");
		return view;
	}
	
	public void onClick(View v){
		if(v == mCloseBtn && instance != null){
			instance.dismiss();
		}
	}
	
	public void setViewSize(ViewGroup.LayoutParams params){
		mLayoutParams = params;
		Log.i(TAG,"setViewSize");
	}
	
	@Override
	public void dismiss() {
	    super.dismiss();
	    
	    // Every dismissal stores false under solsavio_is_show_centerview.
	    ImageUtils.setSharePreferences(getActivity(), "solsavio_is_show_centerview", false);
	}
	
	
}
