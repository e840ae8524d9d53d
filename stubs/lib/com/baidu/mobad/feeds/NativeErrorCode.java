// Stand-in for the Baidu ads SDK (com.baidu.mobad.feeds.NativeErrorCode): why no native ad came.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
