/*
 * Shows the account login dialog and reports each login outcome as an integer to
 * SolsaVioCallBackListener.mOnLoginProcessListener. A login click validates the fields and passes
 * them with a handler to GrLoginControl. The handler maps the returned NetReturnCode to a result
 * and clears the busy flag. A static list of saved logins, set before onCreate, chooses between
 * two paths. With saved logins, a dropdown fills the fields; with none, an AsyncTask fetches a
 * generated account, fills it in, saves a snapshot of the dialog and notifies the register
 * listener. The back key either runs the platform exit flow or reports -1.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.GrForgetPwdControl;
import com.solsavio.gamesdk.GrLoginControl;
import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.GrRegisterControl;
import com.solsavio.gamesdk.base.NetReturnCode;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.fragmentdialog.GrExitDiglogFragment;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.FastRegResult;
import com.solsavio.gamesdk.net.model.LoginInfo;
import com.solsavio.gamesdk.net.model.LoginReturn;
import com.solsavio.gamesdk.statistics.util.ScreenUtils;
import com.solsavio.gamesdk.statistics.util.ToastUtils;
import com.solsavio.gamesdk.statistics.util.Util;

import java.util.List;

public class GrLoginDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "GrLoginDialog";
    private Context mContext;
    private EditText mAccount;
    private EditText mPassword;
    private Button mLoginButton;
    private Button mRegisterButton;
    private ImageView mLoginMore;
    private ImageView mBackBtn;
    private TextView mForgetPassword;
    private ViewGroup.LayoutParams mLayoutParams;
    /**
     * Shared by every instance and set through setList; onCreate reads it to choose the history
     * dropdown or the generated-account path, and the adapter reads it live.
     */
    private static List<LoginInfo> mLoginInfoList;
    private PopupWindow mPop;
    private LoginHistoryAdapter mAdapter;
    private ListView mListView;
    private LinearLayout mLayout;
    private String mPasswordText;
    private String mAccountText;
    private ImageView mImageRemote;
    private View mLoginProgress;
    /**
     * True when the password sent differs from mCurrPassword; recomputed on each login click and
     * passed to startLoginThread.
     */
    private boolean isInput = false;
    /**
     * Set when a login starts and cleared only by the handler; while true, onClick ignores every
     * click, including the progress overlay.
     */
    private boolean isLogining = false;
    /**
     * Tracks whether mPop is currently showing, so clickLoginMore can toggle it and closePopWindow
     * knows when to release it.
     */
    private boolean isShow = false;
    /**
     * The password last put into the field by onCreate or by picking a history row; used to tell
     * an unchanged password from a typed one.
     */
    private String mCurrPassword = "";
    private CheckBox mCB_ShowPassWord;
    private static GrLoginDialog instance;
    /**
     * Set while the account field has focus, so a late generated-account result does not overwrite
     * what the user is typing.
     */
    private boolean isAccountHasFocus = false;
    private ImageView mDeleteAccount;
    private ImageView mDeletePassword;
    private FastRegResult mFastResult;

    /** 在登录界面自动为用户分配账号 **/
    private Dialog mProgressdialog=null;

    public static GrLoginDialog getInstance() {
        return instance;
    }

    public GrLoginDialog(Context context) {
        super(context, R.style.solsavio_LoginDialog_red);
        this.mContext = context;

        // Default size wraps the content; setViewSize may replace it before onCreate.
        this.mLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        instance = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout loginView = (RelativeLayout) inflater.inflate(
                R.layout.solsavio_login, null);
        this.setContentView(loginView, this.mLayoutParams);
        this.mBackBtn = (ImageView) loginView
                .findViewById(R.id.solsavio_dialog_title_bar_button_left);
        this.mBackBtn.setVisibility(View.GONE);
        this.mAccount = (EditText) loginView
                .findViewById(R.id.solsavio_account_login_account);
        this.mPassword = (EditText) loginView
                .findViewById(R.id.solsavio_account_login_password);
        this.mLoginButton = (Button) loginView
                .findViewById(R.id.solsavio_account_login_log);
        this.mLoginButton.setOnClickListener(this);
        this.mRegisterButton = (Button) loginView
                .findViewById(R.id.solsavio_account_login_reg);
        this.mRegisterButton.setOnClickListener(this);
        this.mLoginMore = (ImageView) loginView
                .findViewById(R.id.solsavio_account_login_more);
        this.mLoginMore.setOnClickListener(this);


        this.mForgetPassword = (TextView) loginView
                .findViewById(R.id.solsavio_login_forget_password);
        this.mForgetPassword.setOnClickListener(this);
        this.mLayout = (LinearLayout) loginView
                .findViewById(R.id.solsavio_account_layout);
        this.mImageRemote = (ImageView) loginView
                .findViewById(R.id.solsavio_login_remote);
        this.mLoginProgress = loginView.findViewById(R.id.solsavio_login_progress);
        this.mLoginProgress.setOnClickListener(this);
        this.mLoginProgress.setVisibility(View.GONE);
        this.mLoginProgress.setOnClickListener(this);
        // Text stored by setAccountText and setPasswordText before creation is copied into the new
        // fields here.
        this.mAccount.setText(this.mAccountText);
        this.mPassword.setText(this.mPasswordText);
        mDeleteAccount = ((ImageView) loginView
                .findViewById(R.id.solsavio_login_del_account));
        mDeleteAccount.setOnClickListener(this);
        mDeletePassword = ((ImageView) loginView
                .findViewById(R.id.solsavio_login_del_password));
        mDeletePassword.setOnClickListener(this);
        // Snapshot of the prefilled password, taken before any editing, for the isInput comparison
        // in onClick.
        this.mCurrPassword = this.mPassword.getText().toString();
        // Any focus change closes the dropdown. The delete icon becomes visible only on gaining
        // focus with non-empty text, so it does not change while the user types.
        mAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String UserName = mAccount.getText().toString();
                closePopWindow();
                if (hasFocus) {
                    if (UserName != null && !UserName.equals("")) {
                        mDeleteAccount.setVisibility(View.VISIBLE);
                    }
                    isAccountHasFocus = true;
                } else {
                    mDeleteAccount.setVisibility(View.GONE);
                    isAccountHasFocus = false;
                }
            }
        });
        mPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String pswText = mPassword.getText().toString();


                closePopWindow();
                if (hasFocus) {
                    if (pswText != null && !pswText.equals("")) {
                        mDeletePassword.setVisibility(View.VISIBLE);
                    }
                } else {
                    mDeletePassword.setVisibility(View.GONE);
                }
            }
        });
        // With at least one saved login, the forget-password area is hidden. Otherwise a generated
        // account is requested and the show-password checkbox is wired, which happens only on this
        // path.
        if (mLoginInfoList != null && mLoginInfoList.size() >= 1) {
            loginView.findViewById(R.id.solsavio_forget_password_layout).setVisibility(View.INVISIBLE);
        } else {
        	/** 在登录界面自动为用户分配账号 **/
        	this.getRandomAccount(this.mContext);
            // 如果是第一次登陆，创建CheckBox，否则不创建
            mCB_ShowPassWord = (CheckBox) loginView
                    .findViewById(R.id.solsavio_cbox_showpwd);
            mCB_ShowPassWord
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // Switching the input type between the visible and hidden password
                            // variations reveals or masks the typed characters.
                            if (isChecked) {
                                mPassword
                                        .setInputType(InputType.TYPE_CLASS_TEXT
                                                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            } else {
                                mPassword
                                        .setInputType(InputType.TYPE_CLASS_TEXT
                                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            }
                        }
                    });
            // The listener fires only on later changes, so a box already checked in the layout is
            // applied here once.
            if (mCB_ShowPassWord.isChecked()) {
                mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
        }


        this.setCanceledOnTouchOutside(false);
        Log.i(TAG, "onCreate");
    }

    /**
     * Must be called before onCreate to affect which path onCreate takes; the list itself is kept,
     * not copied.
     */
    public static void setList(List<LoginInfo> list) {
        mLoginInfoList = list;
    }

    public void setViewSize(ViewGroup.LayoutParams layoutParams) {
        this.mLayoutParams = layoutParams;
        Log.i(TAG, "setViewSize");
    }

    @Override
    public void onClick(View v) {
        // Blocks every click, not only the login button, until the handler clears the flag.
        if (isLogining)
            return;
        if (v == mLoginButton) {
            isLogining = true;
            String account = mAccount.getText().toString();
            String password = mPassword.getText().toString();
            closePopWindow();
            // If the field still holds the prefilled "abc123", isInput is false; any edit makes it
            // true.
            if (mCurrPassword.equals(password)) {
                isInput = false;
            } else {
                isInput = true;
            }
            // If validation fails, the flag is reset so the user can correct the fields and tap
            // again.
            if (checkLoginInputText(account, password)) {
                mLoginProgress.setVisibility(View.VISIBLE);
                Animation loginAnimation = AnimationUtils.loadAnimation(
                        this.mContext, R.anim.solsavio_login_anim);
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                loginAnimation.setInterpolator(linearInterpolator);
                mImageRemote.startAnimation(loginAnimation);
                // The handler is registered before the thread starts so the result is delivered
                // here; the handler clears itself after the first message.
                GrLoginControl.setmHandler(handler);
                GrLoginControl.getInstance().startLoginThread(mContext,
                        account, password, isInput);
            } else {
                isLogining = false;
            }
        } else if (v == mRegisterButton) {
            GrRegisterControl.createRegisterDialog(mContext).show();
        } else if (v == mLoginProgress) {
            mImageRemote.clearAnimation();
            mLoginProgress.setVisibility(View.GONE);
        } else if (v == mLoginMore) {
            clickLoginMore();
        } else if (v == mForgetPassword) {
            Log.i(TAG, "wd_login_forget_password");
            GrForgetPwdControl.createForgetPwdDialog(mContext).show();
        } else if (v == mDeleteAccount) {
            mAccount.setText("");
            mPassword.setText("");
            mDeleteAccount.setVisibility(View.GONE);
        } else if (v == mDeletePassword) {
            mPassword.setText("");
            mDeletePassword.setVisibility(View.GONE);
        } else {
            Log.i(TAG, "onClick default");
        }
    }

    /**
     * Does nothing when there is no saved login. The first call builds the adapter and list and a
     * popup as wide as the account row. Later calls toggle it, and a fresh popup is built around
     * the same list after closePopWindow drops the old one.
     */
    private void clickLoginMore() {
        if (mLoginInfoList == null || mLoginInfoList.size() < 1) {
            return;
        }
        if (mPop == null) {
            if (mAdapter == null) {
                mAdapter = new LoginHistoryAdapter();
                mListView = new ListView(this.mContext);
                mListView.setAdapter(mAdapter);
            }
            mPop = new PopupWindow(mListView, mLayout.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mPop.showAsDropDown(mLayout);
            isShow = true;
        } else {
            if (isShow) {
                mPop.dismiss();
                isShow = false;
            } else {
                if (!isShow) {
                    mPop.showAsDropDown(mLayout);
                    isShow = true;
                }
            }
        }
    }

    /**
     * Provides one row per saved login, reading the static list directly so its count follows that
     * list.
     */
    class LoginHistoryAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public LoginHistoryAdapter() {
            mInflater = (LayoutInflater) GrLoginDialog.this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Log.i(TAG, "mLoginInfoList size:" + mLoginInfoList.size());
        }

        @Override
        public int getCount() {
            return mLoginInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.i(TAG, "getView position:" + position);
            // Both values are taken from the same list entry and captured for the row's click
            // listener.
            final String name = mLoginInfoList.get(position).getU();
            final String password = mLoginInfoList.get(position).getP();
            Holder holder = null;
            // A new row is inflated only when no recycled view is given; otherwise its Holder is
            // recovered from the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.solsavio_login_history_popup, null);
                holder = new Holder();
                holder.view = (TextView) convertView
                        .findViewById(R.id.solsavio_history_account);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.solsavio_account_is_select);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            if (holder != null) {
                // The row and both child views get the position as their id.
                convertView.setId(position);
                holder.setId(position);
                holder.view.setText(name);
                // The check mark appears on each row whose name equals the current account text.
                if (name.equals(mAccount.getText().toString())) {
                    holder.image.setVisibility(View.VISIBLE);
                } else {
                    holder.image.setVisibility(View.GONE);
                }

                holder.view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Picking a row fills both fields and makes that password the new
                        // mCurrPassword, so logging in unedited sends isInput false. Refreshing
                        // the list moves the check mark.
                        mPop.dismiss();
                        mAccount.setText(name);
                        mPassword.setText(password);
                        mCurrPassword = password;
                        isShow = false;
                        mAdapter.notifyDataSetChanged();
                    }
                });

            }

            return convertView;
        }

        class Holder {
            TextView view;
            ImageView image;

            void setId(int pos) {
                view.setId(pos);
                image.setId(pos);
            }
        }
    }

    /**
     * Returns false after a toast for a null account or one under 4 characters, for example "abc",
     * or for a null password or one under 6 characters. Returns true when both are long enough.
     */
    public boolean checkLoginInputText(String accountText, String passwordText) {
        if (accountText == null || accountText.length() < 4) {
            Toast.makeText(this.getContext(), R.string.solsavio_solsavioAcount_check,
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        if (passwordText == null || passwordText.length() < 6) {
            Toast.makeText(this.getContext(), R.string.solsavio_password_null,
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * A null account is ignored. Before onCreate the value is only stored and copied into the
     * field later; after onCreate the field is updated immediately.
     */
    public void setAccountText(String account) {
        if (account != null) {
            this.mAccountText = account;
            if (mAccount != null) {
                this.mAccount.setText(this.mAccountText);
            }
        }
    }

    public void setPasswordText(String pwd) {
        if (pwd != null) {
            this.mPasswordText = pwd;
            if (mPassword != null) {
                this.mPassword.setText(this.mPasswordText);
            }
        }
    }

    /**
     * The flag is recomputed on every login click, so a value set here is replaced before the next
     * startLoginThread call.
     */
    public void setIsInput(boolean isInput) {
        this.isInput = isInput;
    }

    /**
     * Runs on the thread that created the dialog. Network error gives -3, a server message -4,
     * parameter or format errors -100, and success 0; unknown codes keep -100. Every message,
     * whatever its code, stops the busy state and unregisters the handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int result = -100;
            switch (msg.what) {
                case NetReturnCode.NET_RETURN_NET_ERROR:
                    mImageRemote.clearAnimation();
                    mLoginProgress.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.solsavio_network_error,
                            Toast.LENGTH_SHORT).show();
                    result = -3;// 网络错误
                    break;
                case NetReturnCode.NET_RETURN_SERVER_MSG:
                    // msg.obj must be a LoginReturn. Its message text is shown when present;
                    // otherwise its error code is shown.
                    LoginReturn loginReturn = (LoginReturn) msg.obj;
                    mImageRemote.clearAnimation();
                    mLoginProgress.setVisibility(View.GONE);
                    if (loginReturn != null) {
                        if (loginReturn.getMsg() != null) {
                            Toast.makeText(getContext(), loginReturn.getMsg(),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(),
                                    "错误码 : " + loginReturn.getError(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    result = -4;
                    break;
                case NetReturnCode.LOGIN_ERROR_PARAM:
                    mImageRemote.clearAnimation();
                    mLoginProgress.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.solsavio_error_parameters,
                            Toast.LENGTH_SHORT).show();
                    result = -100;
                    break;
                case NetReturnCode.LOGIN_ERROR_FORMAT:
                    mImageRemote.clearAnimation();
                    mLoginProgress.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.solsavio_input_form_error,
                            Toast.LENGTH_SHORT).show();
                    result = -100;
                    break;
                case NetReturnCode.LOGIN_SUCCESS:
                    // Success closes this dialog through the static instance and asks
                    // GrLoginControl to close its other dialogs.
                    instance.dismiss();
                    GrLoginControl.clearAllDialog();
                    result = 0;// 登陆成功
                    break;
                default:
                    break;
            }
            isLogining = false;
            GrLoginControl.setmHandler(null);
            // The result is forwarded only when the game has set a login listener.
            if (SolsaVioCallBackListener.mOnLoginProcessListener != null) {
                SolsaVioCallBackListener.mOnLoginProcessListener
                        .sendEmptyMessage(result);
            }
        }
    };

    @Override
    public void dismiss() {
        // The dropdown is closed first so it does not outlive the dialog it is anchored to.
        closePopWindow();
        super.dismiss();
    }

    /**
     * Acts only when the popup is showing. Dropping mPop makes the next clickLoginMore build a new
     * one.
     */
    private void closePopWindow() {
        if (isShow && mPop != null) {
            mPop.dismiss();
            mPop = null;
            isShow = false;
        }
    }

    /**
     * The request runs on a background thread and the result is handled on the main thread. A null
     * result shows a network toast. A result with a name is applied only if the user has not
     * focused the account field.
     */
    private void getRandomAccount(final Context context){
    	
        AsyncTask<Void,Integer,FastRegResult> asyncTask = new AsyncTask<Void, Integer, FastRegResult>() {

			@Override
			protected FastRegResult doInBackground(Void... params) {
				return GrLoginControl.getInstance().getRandomAccount(context);
			}

			@Override
			protected void onPostExecute(FastRegResult result) {
				if(result == null){
					Toast.makeText(getContext(), "网络异常，请检查后重试！",Toast.LENGTH_SHORT).show();
				}else if(result != null && !TextUtils.isEmpty(result.getUname()) && !isAccountHasFocus){
					mFastResult=result;
					if (mAccount != null) {
						mAccount.setText(result.getUname());
					}
					if (mPassword != null) {
						mPassword.setText(result.getPwd());
					}

					if(mFastResult == null || mFastResult.getUname() == null){
						Toast.makeText(getContext(), "没有获得默认账号", Toast.LENGTH_SHORT).show();
					}else{
						// If isContinue is true, a progress dialog is created and handed to the
						// control center without being shown here. Otherwise the flag is set to
						// true.
						if(GrControlCenter.getInstance().isContinue()){
							mProgressdialog=new CustProgressDialog(getContext(),R.style.solsavio_LoginDialog, getContext().getString(R.string.solsavio_is_logining));
							GrControlCenter.getInstance().setmDialog(mProgressdialog);
						}else{
							GrControlCenter.getInstance().setContinue(true);
						}
						// Runs only when both fields hold text. The dialog is captured through the
						// static instance and saved as an image, then the register listener
						// receives 0.
						if(mAccount != null
								&& mPassword != null
								&& mAccount.getText().toString() != null
								&& mPassword.getText().toString() != null
								&& !mAccount.getText().toString().equals("")
								&& !mPassword.getText().toString().equals("")){
							ScreenUtils.saveBitmap(
									mContext,
									ScreenUtils.snapShotDialog(mContext,instance));
							ToastUtils.toastShow(mContext, "系统将自动为你保存你的帐号和密码到相册里，请注意查看");
							callRegisterListener(0);
						}
					}

				}
				super.onPostExecute(result);
			}
        };
        asyncTask.execute();
    }

    /**
     * Sends the flag as an empty message only if the game has registered a register listener.
     */
    private void callRegisterListener(int flag) {
        if (SolsaVioCallBackListener.mRegisterListener != null) {
            SolsaVioCallBackListener.mRegisterListener.sendEmptyMessage(flag);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// With meta-data SOLSAVIO_VERSION_TAG equal to 1, the platform exit flow runs and a
    	// successful exit ends the process. Any other value reports -1 to the login listener.
    	// Either way the event then goes to the default handling.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		if(Util.getIntFromMetaData(mContext, "SOLSAVIO_VERSION_TAG")==1){
    			GrPlatform.sharedInstance().grExit((Activity)mContext, new GrExitDiglogFragment.GrExitListener() {
					
					@Override
					public void exitSuccess(int resultCode) {
						System.exit(0);							
					}
				});
    		}else{
    			exitLogin();
    		}
    	}
    	return super.onKeyDown(keyCode, event);
    }

    private void exitLogin(){
    	// -1 is the value this dialog sends to the login listener when it is left with the back
    	// key.
    	if(SolsaVioCallBackListener.mOnLoginProcessListener != null){
    		SolsaVioCallBackListener.mOnLoginProcessListener.sendEmptyMessage(-1);
    	}
    }

    @Override
    public void show() {
        super.show();
    }
}
