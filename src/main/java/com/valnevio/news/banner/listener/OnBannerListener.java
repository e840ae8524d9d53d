/*
 * Callback invoked with the position of a clicked banner item.
 */
package com.valnevio.news.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
