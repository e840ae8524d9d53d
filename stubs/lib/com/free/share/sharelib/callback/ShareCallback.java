// Stand-in for com.free.share.sharelib.callback.ShareCallback: hears how a share ended.
package com.free.share.sharelib.callback;

import com.free.share.sharelib.model.ShareResult;

public interface ShareCallback {
    void onResult(ShareResult result);
}
