/*
 * Deprecated callback that reports the position of a clicked banner.
 */
package com.valnevio.news.banner.listener;

@Deprecated
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
