/*
 * StandardDialog preset with the complete-profile message; its confirm action is forwarded to an
 * optional listener set by the caller.
 */
package com.valnevio.news.ui.withdraw;

import com.valnevio.news.ui.task.StandardDialog;

/**
 * 提现前需先完善个人信息；确定后回调 OnConfirmListener
 */
public class PerfectTipDialog extends StandardDialog {

    private OnConfirmListener onConfirmListener;

    public PerfectTipDialog() {
        message = "请先完善个人信息";
        confirmText = "去完善";
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    protected void onConfirm() {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
