/*
 * Collects a real name and an 18-character ID number, checks them on the UI thread, then sends
 * them with the app id through SystemService.fcm on a background AsyncTask. A progress dialog and
 * the isChanging flag cover the single request in flight, and onPostExecute clears both before
 * reading the reply. When the reply's "ret" is 1, the session flag becomes "1", the home dialog's
 * status row is updated and the dialog closes. When it is -100, the server's "msg" is shown
 * instead. The constructor records the newest fragment in a static field, and both close paths act
 * through that field.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;

import org.json.JSONObject;

public class GrFcmDialogFragment extends DialogFragment implements View.OnClickListener {

	private static final String TAG = "GrFcmDialogFragment";

	/**
	 * Overwritten by every construction, so the back button and a successful reply dismiss
	 * whichever fragment of this class was created last.
	 */
	private static GrFcmDialogFragment instance;
	public static GrFcmDialogFragment getInstance() {
		return instance;
	}

	public GrFcmDialogFragment(){
		instance =this;
	}

	private AsyncTask<Void, String, String> mAsyncTask = null;
	private EditText mRealName;
	private EditText mIdCard;
	private Button mConfirmBtn;
	/**
	 * Created fresh for each accepted submission and cancelled in onPostExecute.
	 */
	private Dialog mProgressdialog = null;

	private ImageView mBackBtn;
	private ImageView mCloseBtn;

	// Blocks repeated submissions while a verification request is running
	private boolean isChanging = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.solsavio_LoginDialog_red);
	}
	private ViewGroup.LayoutParams mLayoutParams  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.solsavio_fcm, container);
		mBackBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_left);
		mCloseBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_right);

		mRealName = (EditText) view.findViewById(R.id.solsavio_realname_edit);
		mIdCard = (EditText) view.findViewById(R.id.solsavio_idCard);
		mConfirmBtn = (Button) view.findViewById(R.id.solsavio_fcm_confirm_btn);
		mConfirmBtn.setOnClickListener(this);

		// Only the back button is shown in the title bar, and it dismisses the dialog.
		mCloseBtn.setVisibility(View.GONE);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(this);

		Log.i(TAG, "onCreateView");
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v == mBackBtn) {
			if(instance!=null){
				instance.dismiss();
			}
		} else if (v == mConfirmBtn) {
			// Both fields are trimmed, so input made only of spaces counts as empty.
			String realName = mRealName.getText().toString().trim();
			String idCard = mIdCard.getText().toString().trim();
			// Checks run in order and only the first failure is toasted: name, then empty ID, then
			// length. For example, "  12345 " trims to 5 characters and gets the length message.
			if (TextUtils.isEmpty(realName)) {
				Toast.makeText(getActivity(), "名字不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(idCard)) {
				Toast.makeText(getActivity(), "身份证号码不能为空", Toast.LENGTH_SHORT).show();
			} else if (idCard.length() != 18) {
				Toast.makeText(getActivity(), "请输入18位身份证号码", Toast.LENGTH_SHORT).show();
			} else {
				toSetFcm(getActivity(), realName, idCard);
			}
		}
	}

	private void toSetFcm(final Context context, final String realName,
			final String idCard) {
		// A click while a request is running is ignored without any message.
		if (!isChanging) {
			isChanging = true;
			GrControlCenter.getInstance().setContinue(true);
			mProgressdialog = new CustProgressDialog(getActivity(), R.style.solsavio_LoginDialog, getActivity().getString(R.string.solsavio_progress_wait));
			mProgressdialog.show();
			mAsyncTask = new AsyncTask<Void, String, String>() {
				@Override
				protected String doInBackground(Void... params) {

					// Runs off the UI thread and returns the raw reply text that onPostExecute
					// parses.
					return SystemService.getInstance().fcm(
							GrBaseInfo.gAppId, realName, idCard);
				}

				@Override
				protected void onPostExecute(String result) {

					// Runs on the UI thread. The guard is cleared before parsing, so a rejected or
					// unreadable reply still allows another try.
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					isChanging = false;
					try {
						JSONObject obj = new JSONObject(result);
						// If "ret" is missing, getInt throws and the catch shows the network
						// error. Values other than 1 and -100 leave the dialog open with no
						// message.
						int ret = obj.getInt("ret");
						if (ret == 1) {
							// GrHomeDialogFragment reads this session flag when it builds its
							// view, so later openings also show the verified state.
							GrBaseInfo.gSessionObj.setFcm("1");
							// setFcmStatus checks its own views for null, so calling it before the
							// home view exists does nothing there.
							GrHomeDialogFragment.getInstance().setFcmStatus();
							if(instance!=null){
								instance.dismiss();
							}
						}else if(ret == -100){
						
							Toast.makeText(context, obj.optString("msg"), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						// no reply, or one that is not JSON
						Toast.makeText(context, R.string.solsavio_network_error, Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}

					super.onPostExecute(result);
				}

				@Override
				protected void onCancelled() {
					Log.i("oncancelled", "onCancelled");
					super.onCancelled();
				}
			};
			mAsyncTask.execute();
		}
	}
	
	/**
	 * Only stores the params and logs. No view in this class reads mLayoutParams.
	 */
	public void setViewSize(ViewGroup.LayoutParams lp){
		mLayoutParams = lp;
		Log.i(TAG, "setViewSize");
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
}
