// Stand-in for com.free.share.sharelib.model.ShareResult: how a share ended (code 0 = handed to WeChat; otherwise a WeChat BaseResp.ErrCode).
package com.free.share.sharelib.model;

public class ShareResult {
    private final int code;
    private final String message;

    public ShareResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
