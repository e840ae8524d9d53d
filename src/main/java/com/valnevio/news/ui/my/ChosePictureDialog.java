/*
 * A bottom-anchored, full-width dialog with two rows: the album row reports 0 and the cancel row
 * reports 1 through OnChoseListener. chose() ties each row's view id to its code. If a listener is
 * set, the click is only forwarded and the dialog stays open. Without a listener, either row
 * simply closes the dialog.
 */
package com.valnevio.news.ui.my;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;
import com.evvanix.base.utils.ViewClickListener;

/**
 * Bottom sheet for picking a picture: "从相册选择" gives the listener 0, "取消" gives 1. The caller
 * dismisses.
 */
public class ChosePictureDialog extends BaseDialogFragment {

    public interface OnChoseListener {
        void onChose(int id);
    }

    /**
     * This is read when the click happens, not when the view is built, so a listener set after
     * show() still receives the click. While it is null, both rows only dismiss.
     */
    private OnChoseListener onChoseListener;

    public ChosePictureDialog() {
        setGravity(Gravity.BOTTOM);
        setWidthRatio(1);
        setCancelOutside(true);
    }

    public void setOnChoseListener(OnChoseListener listener) {
        onChoseListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_chose_picture, container, false);
        chose(view, R.id.tv_album, 0);
        chose(view, R.id.tv_cancel, 1);
        return view;
    }

    /**
     * The code is final so the anonymous click handler can capture it. Each row gets its own
     * handler carrying its fixed code.
     */
    private void chose(View view, int viewId, final int id) {
        view.findViewById(viewId).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (onChoseListener != null) {
                    onChoseListener.onChose(id);
                } else {
                    dismiss();
                }
            }
        });
    }
}
