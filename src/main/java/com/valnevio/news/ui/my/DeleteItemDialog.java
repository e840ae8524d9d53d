/*
 * A confirmation dialog at 80% of the width. The message travels in the fragment arguments so the
 * framework can restore it. Cancel only dismisses. Confirm first calls OnDeleteListener, then
 * OnConfirmListener, whichever are set, and then dismisses. Either listener, or both, may be left
 * unset.
 */
package com.valnevio.news.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;
import com.evvanix.base.utils.ViewClickListener;

/**
 * Asks to confirm a deletion: the message, "取消" and "确定". "确定" tells the listener and closes.
 */
public class DeleteItemDialog extends BaseDialogFragment {

    public interface OnDeleteListener {
        void onDelete();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnDeleteListener onDeleteListener;
    private OnConfirmListener onConfirmListener;

    /**
     * The framework recreates fragments through this no-argument constructor, so it alone sets the
     * width.
     */
    public DeleteItemDialog() {
        setWidthRatio(0.8);
    }

    /**
     * The message is put into the arguments rather than a field, so it is still there after the
     * fragment is recreated.
     */
    public DeleteItemDialog(String message) {
        this();
        Bundle args = new Bundle();
        args.putString("message", message);
        setArguments(args);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_delete_item, container, false);
        // A dialog built without a message keeps the text from the layout.
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.tv_message)).setText(getArguments().getString("message"));
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The delete listener runs before the confirm listener, and both run before the
                // dialog closes.
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                dismiss();
            }
        });
        return view;
    }
}
