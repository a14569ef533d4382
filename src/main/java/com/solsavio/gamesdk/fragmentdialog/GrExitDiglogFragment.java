/*
 * A DialogFragment whose style is set in onCreate, before its dialog exists, and whose title bar
 * is removed in onCreateView, before content is attached. Both buttons are wired in onCreateView,
 * and the game learns of a confirmed exit only through the GrExitListener given at construction.
 */
package com.solsavio.gamesdk.fragmentdialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solsavio.gamesdk.base.R;

/**
 * 退出确认对话框：确定时关闭对话框并调用 exitSuccess(0)，取消时只关闭。
 */
public class GrExitDiglogFragment extends DialogFragment
{
    private GrExitListener mExitListener;

    /**
     * The framework re-creates fragments through this constructor. The listener is kept only in a
     * field, so a re-created dialog's confirm button only closes it.
     */
    public GrExitDiglogFragment()
    {

    }

    public GrExitDiglogFragment(GrExitListener exitListener)
    {
        mExitListener = exitListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.solsavio_TipDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // requestWindowFeature must run before content is added, and onCreateView runs before the
        // view is set on the dialog.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // For a dialog fragment the container is null, so the view comes back unattached and its
        // root layout params are dropped.
        View view = inflater.inflate(R.layout.solsavio_exit_fragment, container);
        view.findViewById(R.id.solsavio_exit_cencal).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GrExitDiglogFragment.this.dismiss();
            }
        });
        view.findViewById(R.id.solsavio_exit_sure).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GrExitDiglogFragment.this.dismiss();
                // Null when the fragment was built through the no-argument constructor.
                if (mExitListener != null)
                {
                    // 0 is the only code this dialog sends.
                    mExitListener.exitSuccess(0);
                }
            }
        });
        return view;
    }

    /**
     * Implemented by the caller to act on a confirmed exit.
     */
    public interface GrExitListener
    {
        void exitSuccess(int code);
    }
}
