/*
 * Stand-in for Banner's (com.youth.banner, youth5201314/banner) click listener; the library is not
 * served.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
