/*
 * Bottom-anchored dialog fragment for writing a comment. onCreateView binds the input and the two
 * buttons, and onCreateDialog places the window at the bottom with the keyboard shown. Actions go
 * only to the listener set through setListener or setCommentDialogListener. The listener reads
 * inputView and decides when the dialog closes.
 */
package com.valnevio.news.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;

/**
 * Bottom input sheet for a comment, or for a reply to the name given ("@回复 name"). It raises
 * the keyboard. The listener gets 0 for send and 1 for cancel; the text is read from the input.
 */
@SuppressLint("ValidFragment")
public class CommentDialog extends BaseDialogFragment {
    /**
     * inputView, contentInput and inputEdit all refer to the same EditText once the view is
     * created; before that they are null.
     */
    public EditText inputView;
    public EditText contentInput;
    public EditText inputEdit;
    /**
     * Set only through the one-argument constructor. A null or empty name keeps the layout's own
     * hint.
     */
    private String replyName;
    private CommentDialogListener listener;

    public CommentDialog() {
    }

    public CommentDialog(String replyName) {
        this.replyName = replyName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        inputView = contentInput = inputEdit = view.findViewById(R.id.edit);
        if (!TextUtils.isEmpty(replyName)) {
            inputView.setHint("@回复 " + replyName);
        }
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text does nothing, and the dialog stays open.
                if (TextUtils.isEmpty(inputView.getText().toString().trim())) {
                    return;
                }
                if (listener != null) {
                    // Send never dismisses the dialog itself; the listener must read the text and
                    // close it.
                    listener.onCommentDialogAction(0);
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, cancel leaves closing to the listener. Without one, the
                // dialog dismisses itself.
                if (listener != null) {
                    listener.onCommentDialogAction(1);
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Android requires requestFeature before the window's content is set, which is why it
        // comes right after creation.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getAttributes().gravity = Gravity.BOTTOM;
        // Asks for the soft keyboard to be shown as soon as the dialog's window appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setCancelOnTouchOutside(true);
        return dialog;
    }

    public void setListener(CommentDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Alias of setListener; both set the same single field, and a later call replaces the earlier
     * listener.
     */
    public void setCommentDialogListener(CommentDialogListener listener) {
        setListener(listener);
    }

    public interface CommentDialogListener {
        void onCommentDialogAction(int action);
    }
}
