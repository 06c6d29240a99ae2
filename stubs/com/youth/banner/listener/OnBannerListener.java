// Stand-in for Banner 1.x OnBannerListener (not served here).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
