/*
 * Asks the user to confirm through a styled, title-less dialog. Cancel only closes it; confirm
 * closes it and posts HANDLER_BIND_PHONE to the handler given at construction. The message text
 * comes from the argument bundle, falling back to the field, and onStart sizes the window by
 * orientation.
 */
package com.solsavio.gamesdk.fragmentdialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.utils.Constants;

public class GrTipDialogFragment extends DialogFragment
{
    private String msg;
    private Handler handler;

    public GrTipDialogFragment()
    {

    }

    /**
     * handler is set only here. Without it (the no-argument constructor, which the system uses when it
     * re-creates the dialog) confirm only closes the dialog.
     */
    public GrTipDialogFragment(String msg, Handler handler)
    {
        this.msg = msg;
        this.handler = handler;
        Bundle args = new Bundle();
        args.putString("msg", msg);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so it is called in onCreate rather than
        // in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.solsavio_TipDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Requested before the layout is inflated into the dialog, because a window feature must
        // precede content.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.solsavio_tip_dialogfragment,container);
        TextView textView = (TextView)view.findViewById(R.id.solsavio_tip_dialogfragment_msg);
        textView.setText(getArguments() != null ? getArguments().getString("msg") : msg);
        Button cancel = (Button) view.findViewById(R.id.solsavio_tip_dialogfragment_cancel_btn);
        Button confirm = (Button) view.findViewById(R.id.solsavio_tip_dialogfragment_confirm_btn);
        cancel.setOnClickListener(new android.view.View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GrTipDialogFragment.this.dismiss();           
            }
        });
        
        confirm.setOnClickListener(new android.view.View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GrTipDialogFragment.this.dismiss();
                // A new Message is built on each confirm tap, with only what set and no obj.
                Message msg = new Message();
                msg.what = Constants.HANDLER_BIND_PHONE;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart()
    {
        // The size is applied after super.onStart, when the dialog window is showing.
        super.onStart();
        DisplayMetrics dmDisplayMetrics = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(dmDisplayMetrics);
        // Landscape uses 55% of both sides and portrait 80% width × 30% height; e.g. 2400×1080
        // landscape gives 1320×594.
        if (dmDisplayMetrics.widthPixels > dmDisplayMetrics.heightPixels)
        {
            this.getDialog()
                    .getWindow()
                    .setLayout((int) (dmDisplayMetrics.widthPixels * 0.55),
                            (int) (dmDisplayMetrics.heightPixels * 0.55));
        }
        else
        {
            this.getDialog()
                    .getWindow()
                    .setLayout((int) (dmDisplayMetrics.widthPixels * 0.8),
                            (int) (dmDisplayMetrics.heightPixels * 0.3));
        }
    }
}
