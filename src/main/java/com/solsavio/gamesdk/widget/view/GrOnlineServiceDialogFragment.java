/*
 * onCreateView reads the stored state, lets loadType choose the address and attach the bridge,
 * configures the WebView, passes it to initWebView for its clients, and only then calls loadUrl. A
 * close request from page script reaches the dialog through WebViewJsInterface and mHandler. When
 * the page asks for a file, the WebView callback is stored in one of two fields and selectImage
 * starts the album picker. onActivityResult then passes the picked image through afterChosePic,
 * which writes a copy via FileUtils.compressFile at compressPath, and answers the stored callback
 * with that copy's Uri.
 */
package com.solsavio.gamesdk.widget.view;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.utils.FileUtils;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.utils.WebViewKeyBoard;
import com.solsavio.gamesdk.widget.GrChangeCenterView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Full-screen WebView dialog for online service. The page URL comes from stored preferences chosen
 * by solsavio_kfaddress_state. A JavaScript bridge named AndroidCallBack lets the page close the
 * dialog, and page file inputs are answered from the image album.
 */
public class GrOnlineServiceDialogFragment extends DialogFragment {

	/**
	 * Set by loadType before loadUrl runs; it remains empty for states that loadType does not
	 * handle.
	 */
	private String ONLINE_SERVICE_URL = "";

	/**
	 * The bridge posts this code rather than dismissing directly, because JavascriptInterface
	 * methods run off the main thread.
	 */
	private final int GRCLOSE = 10001;
	
	/**
	 * Each request code tells onActivityResult which kind of pending callback to answer: a single
	 * Uri or a Uri array.
	 */
	private final int RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP = 1;
	private final int RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP = 2;

	/**
	 * Holds the WebView's pending single-Uri callback until onActivityResult answers it; it is set
	 * only while no other such request is pending.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Holds the pending array callback. onShowFileChooser sets it, and onActivityResult answers it
	 * and clears it.
	 */
	private ValueCallback<Uri[]> mUploadCallbackAboveL;

	private String url = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The feature has to be requested before content is added.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.solsavio_online_service, container);

		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.solsavio_web_load_progress);

		View errorView = view.findViewById(R.id.solsavio_game_error_layout);

		WebView webView = (WebView) view.findViewById(R.id.solsavio_webview_online_service);
		
		// JavaScript has to be on for the AndroidCallBack bridge and for the script injected in
		// onPageFinished.
		webView.getSettings().setJavaScriptEnabled(true);
		
		// States 0 and 1 load solsavio_kfaddress_url with the bridge. State 2 loads
		// solsavio_kfqqaddress_url when isQQClientAvailable is true, and otherwise falls back to the
		// state 0 setup. Any other state leaves the URL empty.
		int val = ImageUtils.getIntKeyForValue(getActivity(), "solsavio_kfaddress_state");
		loadType(webView, view, val);
		
		
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.requestFocus();
		webView.setVerticalScrollBarEnabled(true);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAllowContentAccess(true);
		
		// The clients are installed before loadUrl, so the first load already reports progress and
		// errors.
		initWebView(errorView, webView, progressBar, true);

		webView.loadUrl(ONLINE_SERVICE_URL);

		return view;
	}

	/**
	 * The page can call only grClose, and that method only posts GRCLOSE to mHandler.
	 */
	class WebViewJsInterface {
		@JavascriptInterface
		public void grClose(){
			Message message = new Message();
			message.what = GRCLOSE;
			mHandler.sendMessage(message);
		}
	}
	
	/**
	 * Cases 0 and 1 run identical code. The bridge object is added before loadUrl, which is needed
	 * for the first page to see AndroidCallBack.
	 */
	private void loadType(WebView webView, View view, int type) {
		switch (type) {
		case 0:
			ONLINE_SERVICE_URL = ImageUtils.getStringKeyForValue(getActivity(),
					"solsavio_kfaddress_url");
			webView.addJavascriptInterface(new WebViewJsInterface(), "AndroidCallBack");
			WebViewKeyBoard.assistActivity(view);
			break;
			
		case 1:
			ONLINE_SERVICE_URL = ImageUtils.getStringKeyForValue(getActivity(),
					"solsavio_kfaddress_url");
			webView.addJavascriptInterface(new WebViewJsInterface(), "AndroidCallBack");
			WebViewKeyBoard.assistActivity(view);
			break;
			
		case 2:
			if (ImageUtils.isQQClientAvailable(getActivity())) {
				ONLINE_SERVICE_URL = ImageUtils.getStringKeyForValue(getActivity(),
						"solsavio_kfqqaddress_url");
			}else{
				ONLINE_SERVICE_URL = ImageUtils.getStringKeyForValue(getActivity(),
						"solsavio_kfaddress_url");
				webView.addJavascriptInterface(new WebViewJsInterface(), "AndroidCallBack");
				WebViewKeyBoard.assistActivity(view);
			}
			break;
			
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case GRCLOSE:
				dismiss();
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results are handled only while a callback is waiting, and only for the two picker
		// request codes.
		if(mUploadMessage != null || mUploadCallbackAboveL != null){
			Uri uri;
			switch (requestCode){
				case RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP:
					// On the single-Uri path, uri may be null, for example when the pick returns
					// no data, and it is delivered as it is.
					uri = afterChosePic(data);
					if (mUploadMessage != null) {
						mUploadMessage.onReceiveValue(uri);
		                mUploadMessage = null;
					}
		        break;
				case RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP:
					// On the array path, a null uri is answered with an empty array. An exception
					// clears the stored callback without answering it.
					try {
				        uri = afterChosePic(data);
						if (uri != null) {
							if (mUploadCallbackAboveL != null && uri != null) {
								mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
								mUploadCallbackAboveL = null;
							}
						}else{
							mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
							mUploadCallbackAboveL = null;
						}
					} catch (Exception e) {
						mUploadCallbackAboveL = null;
						e.printStackTrace();
					}
				break;
			}
		}
	}
	
	/**
	 * selectImage sets this to a timestamped .png path before the picker opens; afterChosePic may
	 * change its extension afterwards.
	 */
	String compressPath ="";
	/**
	 * Returns null when data is null, when the picked item has no file path, or when it cannot be
	 * compressed. Otherwise it keeps the picked file's extension on compressPath, e.g.
	 * ".../compressX.png" with a picked "a.jpg" becomes ".../compressX.jpg".
	 */
	private Uri afterChosePic(Intent data) { 
		Uri uri;
		if(data == null){
			uri = null;
		} else {
            //由于不知道用户选择的文件是什么类型, 想统一获取绝对路径 
            String absolutePath = getRealFilePath(data.getData());
            if (absolutePath == null) {
            	return null;
            }
            String endName = null;
            // The last dot-separated piece is taken as the extension; for example, "/pics/a.b.jpg"
            // gives "jpg".
            String[] splitAbsolutePath = absolutePath.split("\\.");
            if(splitAbsolutePath != null){
            	endName = splitAbsolutePath[splitAbsolutePath.length-1];
            }
            
	    	if(endName != null){
	    		compressPath=compressPath.split("\\.")[0]+"."+endName;  
	    	}
	    	
	    	File file = null;
	    	try{
	    		// Any exception is printed and treated as no file, which leads to a null Uri.
	    		file = FileUtils.compressFile(absolutePath, compressPath);
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
    		uri = file == null ? null : Uri.fromFile(file);  
		}

		return uri;
	}
	
	/** 
	* 根据Uri获取图片的绝对路径 
	* @param uri 图片uri
	* @return 绝对路径
	*/
	public String getRealFilePath(Uri uri) {
		if (uri == null) return null;
		String data = null;
		// A missing or "file" scheme uses the Uri path directly, and "content" queries the media
		// DATA column. Any other scheme returns null.
		String scheme = uri.getScheme();
		if (scheme == null) data = uri.getPath();
		else if ("file".equals(scheme)){
			data = uri.getPath();
		}else if ("content".equals(scheme)) {
			Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Files.FileColumns.DATA},
					null, null, null);
			
			if (null != cursor) {
				// Only the first row is read, and the cursor is closed whether or not a row was
				// found.
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				cursor.close();
			} 
		}
		return data;
	}
	
	@SuppressLint("SimpleDateFormat") private void selectImage(int requestCode) {
		// The directory is created if it is missing, on each pick.
		compressPath = Environment.getExternalStorageDirectory().getPath() + "/QWB/temp";
		File tempMonitor = new File(compressPath);
		if(!tempMonitor.exists()){
			tempMonitor.mkdirs();
		}
		
		// The yyyyMMddHHmmss stamp means two picks in the same second share a file name; the
		// delete below removes the older file first.
		compressPath += File.separator + "compress"
	               + new SimpleDateFormat("yyyyMMddHHmmss")
	               .format(new Date()) + ".png";
		
		File img  = new File(compressPath);
		if(img != null && img.exists()){
			img.delete();
		}
		
		// Picks from the external image store. The result returns through onActivityResult with
		// the same request code.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, requestCode);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView(final View errorView, final WebView webView,
			final ProgressBar progressBar, boolean isJs) {
		errorView.setVisibility(View.GONE);
		if (webView != null) {
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.setVisibility(View.VISIBLE);
			webView.getSettings().setCacheMode(0);// 设置缓存
			// Downloads are not fetched by the WebView; the URL is handed to whichever app handles
			// ACTION_VIEW.
			webView.setDownloadListener(new DownloadListener() {
				public void onDownloadStart(String url, String userAgent,
						String contentDisposition, String mimetype, long contentLength) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					webView.getContext().startActivity(intent);
				}
			});

			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Links that do not start with "http" (which also covers "https") open in an
					// external app and close this dialog; with no app for them the dialog stays.
					// Returning true keeps the WebView from loading them.
					if (!(url.startsWith("http") || url.startsWith("https"))) {
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						try {
							startActivity(i);
						} catch (ActivityNotFoundException e) {
							return true;
						}
						dismiss();
						return true;
					}
					return super.shouldOverrideUrlLoading(view, url);
				}

				public void onReceivedSslError(WebView view,
						SslErrorHandler handler, SslError error) {
					handler.cancel();// 证书无效时不继续加载
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					// 这里进行无网络或错误处理，具体可以根据errorCode的值进行判断，做跟详细的处理。
					errorView.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
					((TextView) errorView.findViewById(R.id.solsavio_error_desc))
							.setText(description);
					super.onReceivedError(view, errorCode, description, failingUrl);
				}

				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// After each page finishes, this script binds clicks on .goback and .close
					// elements to the bridge. It relies on the page defining $.
					view.loadUrl("javascript:$('.goback').click(function(){AndroidCallBack.grClose()});"
				    		+"$('.close').click(function(){AndroidCallBack.grClose()})");
				}
			});

			webView.getSettings().setJavaScriptEnabled(true);
			WebChromeClient webChromeClient = new WebChromeClient() {
				@Override
				public void onCloseWindow(WebView window) {
					GrChangeCenterView.init(null);
					super.onCloseWindow(window);
				}
				
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// The progress bar is shown for any value from 0 to 99 and hidden at 100.
					if (newProgress >= 0 && newProgress < 100) {
						progressBar.setVisibility(View.VISIBLE);
					} else {
						progressBar.setVisibility(View.GONE);
					}
					super.onProgressChanged(view, newProgress);
				}

				@Override
				public boolean onJsAlert(WebView view, String url,
						String message, JsResult result) {
					return super.onJsAlert(view, url, message, result);
				}

				@Override
				public boolean onJsConfirm(WebView view, String url,
						String message, JsResult result) {
					return super.onJsConfirm(view, url, message, result);
				}
				
				// 文件选择
				public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			    	openFileChooser(uploadMsg, "");
				}
				
				// 用于接收Webview的回调
				public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
					// While one single-Uri request is pending, further requests are ignored.
					if (mUploadMessage == null) {
						mUploadMessage = uploadMsg;
						selectImage(RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP);
					}
				}

				// 用于接收Webview的回调
				public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
					openFileChooser(uploadFile, acceptType);
				}
				
				// 用于接收Webview的回调
				@Override
				public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
						FileChooserParams fileChooserParams) {
					// Returning true tells the WebView that this callback will be answered, which
					// happens in onActivityResult.
					GrOnlineServiceDialogFragment.this.mUploadCallbackAboveL = filePathCallback;
					selectImage(RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP);
					return true;
				}
			};
			webView.setWebChromeClient(webChromeClient);
		}
	}
}
