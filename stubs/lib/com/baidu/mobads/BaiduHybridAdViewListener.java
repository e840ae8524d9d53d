// Stand-in for the Baidu ads SDK (com.baidu.mobads.BaiduHybridAdViewListener, the callbacks the app takes): hears about ads in a web page.
package com.baidu.mobads;

public interface BaiduHybridAdViewListener {
    void onAdClick(int code, String message);

    void onAdShow(int code, String message);
}
