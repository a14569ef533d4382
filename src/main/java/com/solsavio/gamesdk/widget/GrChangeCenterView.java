/*
 * Static front for switching the SDK's inner pages. init stores a GrManageInnerView that most
 * methods delegate to; while it is null they do nothing or return null, -1 or true. Before a page
 * is shown, its GrTransferInfo goes into a shared map keyed by getInfoId, where the next page can
 * fetch it with getTransferInfo and later drop it with removeTransferInfo. toShowView instead
 * starts ControlCenterActivity, passing category and view id as extras.
 */
package com.solsavio.gamesdk.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

import com.solsavio.gamesdk.activity.ControlCenterActivity;
import com.solsavio.gamesdk.log.Log;

import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class GrChangeCenterView {

    public static final String INTENT_CONTROL_CENTER = "intent_control_center";
    public static final String INTENT_CATEGORY = "intent_category";
    public static final String INTENT_VIEW = "intent_view";
    public static final String INTENT_ACCOUNT = "intent_account";
    private static final String TAG = "GrChangeCenterView";

    protected static GrManageInnerView mHandleChanges;

    protected static HashMap<Integer, GrTransferInfo> mHashMap;

    //<editor-fold desc="get方法">
    public static void init(GrManageInnerView handleChanges) {
        // Passing null also clears and drops the transfer map, discarding stored info; a non-null
        // handler keeps existing entries.
        mHandleChanges = handleChanges;
        if (mHandleChanges == null) {
            if (mHashMap != null) {
                mHashMap.clear();
                mHashMap = null;
            }
        }
    }


    public static Activity getActivity() {
        return mHandleChanges == null ? null : mHandleChanges.getActivity();
    }

    /**
     * 获取上一个intent传递信息
     *
     * @return
     */
    public static Intent getIntent() {
        return mHandleChanges == null ? null : mHandleChanges.getActivity().getIntent();
    }

    public static int getStackIndex() {
        return mHandleChanges == null ? -1 : mHandleChanges.getIndex();
    }

    public static void exitPlatform() {
        if (mHandleChanges == null) {
            Log.i(TAG, "mHandleChanges= null");
        } else {
            mHandleChanges.exit();
        }
    }
    //</editor-fold>

    /**
     * 收起软键盘
     */
    public static void initSoftInput() {
        if (mHandleChanges != null) {
            /*收回软键盘*/
            InputMethodManager m = (InputMethodManager) mHandleChanges.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
            m.hideSoftInputFromWindow(mHandleChanges.getHelper().getFrameView().getWindowToken(), 0);
        }
    }

    /**
     * 获取当前的屏幕方向
     *
     * @return 是否为竖屏
     */
    public static boolean isPortrait() {
        // Defaults to portrait without a handler. Compares the default display's pixel sizes: 1080
        // wide by 1920 high gives true, 1920 by 1080 false, and a square display false, since
        // height must be strictly greater.
        boolean result = true;
        if (mHandleChanges != null) {
            Display d = mHandleChanges.getActivity().getWindow().getWindowManager().getDefaultDisplay();
            int height = d.getHeight();
            int width = d.getWidth();
            Log.i(TAG, "isPortrait: h->" + height + "|w->" + width);
            result = height > width ? true : false;
        }
        return result;
    }

    //<editor-fold desc="设置传递信息">

    /**
     * 保存上一页的转化信息
     *
     * @param data 传递信息 当无需保存时{@link #removeTransferInfo(int)}
     * @return GrTransferInfo 跳转信息
     */
    public static GrTransferInfo addTransferInfo(GrTransferInfo data) {
        if (data != null) {
            if (mHashMap == null) {
                mHashMap = new HashMap<Integer, GrTransferInfo>();
            }
            // Null data is ignored and returned unchanged. A second entry with the same id
            // replaces the first, and clearMap is not called on the replaced one.
            mHashMap.put(data.getInfoId(), data);
        }
        return data;
    }

    /**
     * 获取保存上一页的信息
     *
     * @param key 获取跳转传递数据
     */
    public static GrTransferInfo getTransferInfo(int key) {
        return mHashMap == null ? null : mHashMap.get(key);
    }

    /**
     * 删除跳转传递信息
     *
     * @param key 获取跳转传递数据
     */
    public static GrTransferInfo removeTransferInfo(int key) {
        GrTransferInfo result = null;
        if (mHashMap != null) {
            GrTransferInfo r = mHashMap.get(key);
            if (r != null) {
                // clearMap runs before the entry leaves the map, so the object returned has
                // already been through it; read its contents with getTransferInfo first if they
                // are still needed.
                r.clearMap();
                result = mHashMap.remove(key);
            } else {
                Log.i(TAG, "removeTransferInfo: remove null");
            }
        }
        return result;
    }
    //</editor-fold>

    //<editor-fold desc="显示View">

    /**
     * 初始化界面
     *
     * @param category 类型
     * @param viewId   指定显示页面
     * @param data     转化信息
     */
    public static void initCenterView(int category, int viewId, GrTransferInfo data) {
        if (mHandleChanges != null) {
            // The keyboard is hidden and the data stored before the handler is asked to build the
            // page, so the info is already in the map when that runs.
            initSoftInput();
            addTransferInfo(data);
            mHandleChanges.initCenterView(category, viewId);
        }
    }

    /**
     * 显示下一个view
     *
     * @param viewId 指定显示页面
     * @param data   转化信息
     */
    public static void toShowNextView(int viewId, GrTransferInfo data) {
        if (mHandleChanges != null) {
            initSoftInput();
            addTransferInfo(data);
            mHandleChanges.showNextInnerView(viewId);
        }
    }

    /**
     * 跳转到平台中心
     *
     * @param context  context
     * @param viewId   指定显示页面
     * @param category 类型
     * @param data     转化信息
     */
    public static void toShowView(Context context, int category, int viewId, GrTransferInfo data) {
        // Works without a handler: the data is stored even if init was never called, and
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the activity.
        addTransferInfo(data);
        Intent intent = new Intent();
        intent.setClass(context, ControlCenterActivity.class);
        intent.putExtra(INTENT_CATEGORY, category);
        intent.putExtra(INTENT_VIEW, viewId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 退出当前界面
     *
     * @param context 上下文
     */
    public static void back(Context context) {
        if (mHandleChanges != null) {
            initSoftInput();
            mHandleChanges.showBackView();
        }
    }

    /**
     * 创建View
     *
     * @param view_type 指定显示页面
     */
    public static void initShowView(int view_type) {
        if (mHandleChanges != null) {
            mHandleChanges.initView(view_type);
        }
    }
    //</editor-fold>
}
