/*
 * Base prompt dialog. Subclasses, or callers before it is shown, fill the protected text fields,
 * and onCreateView copies them into the standard_dialog layout. Confirm runs onConfirm and then
 * dismisses; cancel only dismisses. The fields are read only when the view is created, so they
 * must be set before that.
 */
package com.valnevio.news.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;

/**
 * Prompt with a title, a message, a cancel and a confirm button. Subclasses set the texts; confirm calls
 * onConfirm (by default the action listener's onBindMobile), then the dialog closes.
 */
public class StandardDialog extends BaseDialogFragment {

    protected String title;
    protected String message;
    /**
     * Defaults that subclasses may replace; setting cancelText to null hides the cancel button.
     */
    protected String confirmText = "确定";
    protected String cancelText = "取消";
    protected OnDialogActionListener actionListener;

    public StandardDialog() {
        // Layout settings for the base dialog, made in the constructor so they are in place before
        // it is shown.
        setGravity(Gravity.CENTER);
        setOutCancel(true);
    }

    public void setOnDialogActionListener(OnDialogActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.standard_dialog);
        View view = getContentView();
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        // The title is hidden when it is null or empty; the message view is always shown.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        tvConfirm.setText(confirmText);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm runs before dismiss, so a subclass acts while the dialog is still up.
                onConfirm();
                dismiss();
            }
        });
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        tvCancel.setText(cancelText);
        // Unlike the title, only null hides cancel; an empty string leaves an empty button.
        tvCancel.setVisibility(cancelText == null ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    protected void onConfirm() {
        if (actionListener != null) {
            actionListener.onBindMobile();
        }
    }

    public interface OnDialogActionListener {
        void onBindMobile();
    }
}
