/*
 * Preset StandardDialog that only fills in the message and the confirm-button text; showing the
 * dialog and handling its buttons come from StandardDialog.
 */
package com.valnevio.news.ui.withdraw;

import com.valnevio.news.ui.task.StandardDialog;

/**
 * 提现前需先绑定手机号；确定后由监听方打开绑定页面
 */
public class BindMobileDialog extends StandardDialog {

    public BindMobileDialog() {
        message = "需先绑定手机号";
        confirmText = "去绑定";
    }
}
