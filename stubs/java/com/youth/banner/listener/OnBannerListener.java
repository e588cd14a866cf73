// Stand-in for the youth Banner 1.4 (not served by any registry): a tap on the page at position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
