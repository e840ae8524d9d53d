/*
 * Sets its texts in the constructor and hides cancel through a null cancelText.
 */
package com.valnevio.news.ui.task;

/**
 * Tells that sharing needs a supporting browser app installed; one "知道了" button closes it.
 */
public class StandardOneButtonDialog extends StandardDialog {

    public StandardOneButtonDialog() {
        message = "分享需要UC浏览器配合才能完成,请安装一个再来分享哦！";
        confirmText = "知道了";
        cancelText = null;
    }

    /**
     * Empty, so the action listener is never called and confirm only closes the dialog.
     */
    @Override
    protected void onConfirm() {
    }
}
