/*
 * Dialog that shows a title, a small title and four text lines, all passed to the constructor and
 * written into the views once the layout is inflated. Its only action is the confirm control,
 * wired through ButterKnife, which dismisses it. A touch outside the window or the back key also
 * closes it.
 */
package com.valnevio.news.ui.my;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;

/**
 * The texts exist only in fields set by the six-argument constructor, with no no-arg constructor
 * and no arguments bundle; the lint check for that is suppressed.
 */
@SuppressLint("ValidFragment")
public class RedAwardNoteDialog extends BaseDialogFragment {

    private String titleText;
    private String titleSmallText;
    private String text1Text;
    private String text2Text;
    private String text3Text;
    private String text4Text;
    public TextView text4View;
    public TextView text3View;
    public TextView text2View;
    public TextView titleView;
    public TextView text1View;
    public TextView titleSmallView;
    public RedAwardNoteDialog(String titleText, String titleSmallText,String text1Text,String text2Text, String text3Text, String text4Text) {
        // The width ratio is applied at construction, before any view exists.
        setWidthRatio(0.85);
        this.titleText = titleText;
        this.titleSmallText = titleSmallText;
        this.text1Text = text1Text;
        this.text2Text = text2Text;
        this.text3Text = text3Text;
        this.text4Text = text4Text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.award_note_dialog, container, false);
        // Binding attaches only the confirm click; bindViews looks up the text views by hand.
        ButterKnife.bind(this, view);

        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        text1View = (TextView) view.findViewById(R.id.text1);
        text2View = (TextView) view.findViewById(R.id.text2);
        text3View = (TextView) view.findViewById(R.id.text3);
        text4View = (TextView) view.findViewById(R.id.text4);
        if (titleView != null){
            text3View.setVisibility(View.VISIBLE);
            text4View.setVisibility(View.VISIBLE);
        }
        titleSmallView = (TextView) view.findViewById(R.id.title_small);
        text1View.setText(text1Text);
        titleView.setText(titleText);
        titleSmallView.setText(titleSmallText);
        text2View.setText(text2Text);
        text3View.setText(text3Text);
        text4View.setText(text4Text);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Whatever width the window attributes hold is scaled by 0.85 and truncated, so 1000
        // becomes 850 and 999 becomes 849.
        params.width = (int) (params.width * 0.85);
        params.gravity = Gravity.CENTER;

        setCancelOutside(true);
        setCancelable(true);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding goes through the binder's unbind, which clears nothing for this class.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        dismiss();
    }
}
