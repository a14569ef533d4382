/*
 * Keeps two parallel lists, the page views and their ids, as a stack whose top entry is the
 * visible page. Each push and pop is mirrored by adding or removing the view in the panel's
 * content area. New pages go through createView and then push, which calls show to set the title
 * bar and resume the page. pop pauses the page only if it is still visible, then detaches it. Only
 * showBackView switches to the UI thread; the other methods run on the calling thread.
 */
package com.solsavio.gamesdk.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsavio.gamesdk.log.Log;

import java.util.ArrayList;

/**
 * 平台中心的页面栈。页面由 GrCreateInnerView 按页面id创建，放进 GrPlatformPanelHelper 的内容区域；
 * 被盖住的页面隐藏并保留，返回时重新显示。最后一个页面返回时关闭平台中心。
 */
public class GrManageInnerView {

    private static final String TAG = "GrManageInnerView";

    private Activity mActivity;
    private GrPlatformPanelHelper mHelper;
    private ViewGroup mContentView;
    private LayoutInflater mInflater;

    /**
     * Both lists must change together at the same index, since showBackView reads the id at the
     * page's index.
     */
    private ArrayList<GrFrameInnerView> mViews = new ArrayList<GrFrameInnerView>();
    private ArrayList<Integer> mViewIds = new ArrayList<Integer>();

    public GrManageInnerView(Activity activity, GrPlatformPanelHelper helper) {
        mActivity = activity;
        mHelper = helper;
        mContentView = helper.getContentView();
        mInflater = LayoutInflater.from(activity);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public GrPlatformPanelHelper getHelper() {
        return mHelper;
    }

    /**
     * 当前页面在栈中的位置，没有页面时为 -1
     */
    public int getIndex() {
        // Example: with three pages, the index is 2.
        return mViews.size() - 1;
    }

    /**
     * 当前显示的页面，没有页面时为 null
     */
    public GrFrameInnerView getCurrentContentView() {
        return mViews.isEmpty() ? null : mViews.get(mViews.size() - 1);
    }

    /**
     * 清空页面栈并以 viewId 作为第一个页面；页面无法创建时关闭平台中心
     */
    public void initCenterView(int category, int viewId) {
        Log.i(TAG, "initCenterView category:" + category + " viewId:" + viewId);
        // Old pages are removed before the new page is built, so a failed build leaves an empty
        // stack and exit finishes the activity.
        removeAll();
        GrFrameInnerView view = createView(viewId);
        if (view == null) {
            exit();
            return;
        }
        push(view, viewId);
    }

    /**
     * 在当前页面之上显示 viewId
     */
    public void showNextInnerView(int viewId) {
        GrFrameInnerView view = createView(viewId);
        // A failed build leaves the current page untouched and visible.
        if (view == null) {
            return;
        }
        GrFrameInnerView current = getCurrentContentView();
        if (current != null) {
            // The covered page is paused and hidden but stays in the stack and in the content
            // area, so going back shows the same instance.
            current.pause();
            current.setVisibility(View.GONE);
        }
        push(view, viewId);
    }

    /**
     * 关闭当前页面，显示下面的页面；没有下面的页面时关闭平台中心。
     * 注销回调在注销线程里返回，页面在 UI 线程上切换。
     */
    public void showBackView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With one page or none, going back finishes the activity instead of leaving an
                // empty panel.
                if (mViews.size() <= 1) {
                    exit();
                    return;
                }
                pop();
                int index = getIndex();
                // Passing true and the id of the new top entry lets the page's resume know it was
                // returned to.
                show(mViews.get(index), true, mViewIds.get(index));
            }
        });
    }

    /**
     * 用新建的 viewType 页面替换当前页面
     */
    public void initView(int viewType) {
        GrFrameInnerView view = createView(viewType);
        if (view == null) {
            return;
        }
        // The new page is built before the old top is removed. On an empty stack it simply becomes
        // the first page.
        if (!mViews.isEmpty()) {
            pop();
        }
        push(view, viewType);
    }

    /**
     * 关闭所有页面并结束平台中心
     */
    public void exit() {
        removeAll();
        // finish is skipped when the activity is already finishing.
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    private GrFrameInnerView createView(int viewId) {
        // null when GrCreateInnerView has no page for the id. Only a non-null page gets its
        // template build.
        GrFrameInnerView view = GrCreateInnerView.createInnerView(mActivity, viewId);
        if (view == null) {
            Log.i(TAG, "no view for id " + viewId);
        } else {
            view.createView(mInflater);
        }
        return view;
    }

    private void push(GrFrameInnerView view, int viewId) {
        mViews.add(view);
        mViewIds.add(viewId);
        // Each page is added on top in the content area. Covered pages remain as GONE children.
        mContentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        show(view, false, viewId);
    }

    private void show(GrFrameInnerView view, boolean isFromPopupView, int viewId) {
        // The title bar follows the page's flag every time a page is shown, including on return.
        mHelper.setTitleVisible(view.isTitleVisible);
        view.setVisibility(View.VISIBLE);
        view.resume(isFromPopupView, viewId);
    }

    private void pop() {
        int index = getIndex();
        GrFrameInnerView view = mViews.remove(index);
        mViewIds.remove(index);
        // 被盖住的页面已在隐藏时暂停
        if (view.getVisibility() == View.VISIBLE) {
            view.pause();
        }
        mContentView.removeView(view);
    }

    private void removeAll() {
        // Pops from the top down. Only the visible page's pause runs, because covered ones were
        // paused when hidden.
        while (!mViews.isEmpty()) {
            pop();
        }
    }
}
