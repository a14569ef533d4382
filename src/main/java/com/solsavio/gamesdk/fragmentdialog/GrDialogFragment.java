/*
 * Shows a title-less dialog with a message and an OK button that closes it. onStart sizes the
 * window to a share of the screen that depends on orientation.
 */
package com.solsavio.gamesdk.fragmentdialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solsavio.gamesdk.base.R;

public class GrDialogFragment extends DialogFragment
{
    private String msg;

    /**
     * The framework re-creates fragments through this constructor. msg is kept in the arguments too,
     * so a re-created dialog shows the same text.
     */
    public GrDialogFragment()
    {

    }

    public GrDialogFragment(String msg)
    {
        this.msg = msg;
        Bundle args = new Bundle();
        args.putString("msg", msg);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // The no-title feature has to be requested before content is added to the dialog window.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.solsavio_pay_intercept, container);
        TextView textView = (TextView) view
                .findViewById(R.id.solsavio_pay_intercept_msg);
        // The argument bundle takes precedence; the field is used only when no arguments were set.
        textView.setText(getArguments() != null ? getArguments().getString("msg") : msg);
        Button button = (Button) view
                .findViewById(R.id.solsavio_pay_intercept_okButtom);
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GrDialogFragment.this.dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart()
    {
        // The size is set after super.onStart, when the dialog window is showing.
        super.onStart();
        DisplayMetrics dmDisplayMetrics = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dmDisplayMetrics);
        // Landscape gets 40% × 50% of the screen and portrait 80% × 30%; e.g. 1920×1080 landscape
        // gives 768×540.
        if (dmDisplayMetrics.widthPixels > dmDisplayMetrics.heightPixels)
        {
            this.getDialog()
                    .getWindow()
                    .setLayout((int) (dmDisplayMetrics.widthPixels * 0.4),
                            (int) (dmDisplayMetrics.heightPixels * 0.5));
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
