// Stand-in for the Baidu ads SDK (com.baidu.mobads.BaiduNativeAdPlacement): an ad placement.
package com.baidu.mobads;

public class BaiduNativeAdPlacement {
}
