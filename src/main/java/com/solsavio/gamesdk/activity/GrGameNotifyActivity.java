/*
 * Shows a full-screen notice image in a centred frame with a close button, then hands control back
 * to the login flow. The intent's width and height size the frame and its address names what
 * GrDownUtil.down fetches. A bitmap decoded from external storage under the app id is shown when
 * mHandler receives any message, while a successful download replaces it and caches it under the
 * same name. Pressing the close button or Back calls GrShowGameNotice.doLoginAfterShowNotice and
 * finishes.
 */
package com.solsavio.gamesdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.defineview.RoundCornerImageView;
import com.solsavio.gamesdk.gamenotice.GrShowGameNotice;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.netControl.GrDownUtil;
import com.solsavio.gamesdk.netControl.GrDownUtil.OnDownCompelet;
import com.solsavio.gamesdk.utils.ImageUtils;

public class GrGameNotifyActivity extends Activity {

    private RelativeLayout mLayout;
    private Bitmap mBitmap;
    private int mWidth;
    private int mHeight;
    private String mPath;
    private String mFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.solsavio_gamenotice);
        Intent data = getIntent();
        // Both sizes default to WRAP_CONTENT when the extras are missing.
        mWidth = data.getIntExtra("width", LayoutParams.WRAP_CONTENT);
        mHeight = data.getIntExtra("height", LayoutParams.WRAP_CONTENT);
        mPath = data.getStringExtra("address");
        // Appending an empty string turns gAppId into text, so the cached and downloaded image
        // share one name per app.
        mFileName = GrBaseInfo.gAppId + "";
        // decodeFile returns null when the file is absent or cannot be decoded, in which case the
        // handler shows no image.
        mBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/SolsavioDownload/"
                + mFileName);
        mLayout = (RelativeLayout) findViewById(R.id.solsavio_img_gamenotife);
        addView();
    }

    private RoundCornerImageView mImgBack;
    private RoundCornerImageView mImgShow;

    private void addView() {
        // The image fills this centred container and the close button, added after it, sits on top
        // at the right edge.
        RelativeLayout.LayoutParams reLayoutParams = new LayoutParams(mWidth, mHeight);
        reLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        RelativeLayout reLayout = new RelativeLayout(this);
        reLayout.setLayoutParams(reLayoutParams);
        mLayout.addView(reLayout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mImgShow = new RoundCornerImageView(this);
        reLayout.addView(mImgShow, params);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mImgBack = new RoundCornerImageView(this);
        mImgBack.setImageResource(R.drawable.solsavio_pop_back);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        reLayout.addView(mImgBack, layoutParams);
        mImgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loginAfterFinish();
            }
        });
        GrDownUtil.down(this, mHandler, 1, mPath, new OnDownCompelet() {
            @Override
            public void downCompelet(String fileName, Object obj, int imageLength, Context ctx) {
                // A null result leaves the current image in place; a non-zero length is saved to
                // preferences before the bitmap is cached and stretched to the frame with FIT_XY.
                if (obj != null) {
                    if (imageLength != 0) {
                        ImageUtils.setSharePreferences(ctx, "solsavio_image_length", imageLength);
                    }
                    Bitmap bitmap = (Bitmap) obj;
                    ImageUtils.addImageToCache(bitmap, mFileName);
                    mImgShow.setScaleType(ScaleType.FIT_XY);
                    mImgShow.setImageBitmap(bitmap);
                }
            }

        });
    }

    private void loginAfterFinish() {
        GrShowGameNotice.getInstance().doLoginAfterShowNotice();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        loginAfterFinish();
    }

    /**
     * Ignores the message content and always shows the bitmap decoded from disk in onCreate.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mImgShow.setScaleType(ScaleType.FIT_XY);
            mImgShow.setImageBitmap(mBitmap);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves through loginAfterFinish and returns false, so the notice never closes
        // without resuming login.
        boolean isReturn = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loginAfterFinish();
        } else {
            isReturn = super.onKeyDown(keyCode, event);
        }
        return isReturn;
    }

}
