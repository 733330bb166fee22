// Stand-in for the maker's library cn.jalvano.libs (not available): told which page of a Banner
// was tapped.
package cn.jalvano.libs.view.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
