// Stand-in for the maker's library cn.jalvano.libs (not available): the page animations of a
// Banner. Default leaves the pages as the pager places them (a plain slide).
package cn.jalvano.libs.view.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer implements ViewPager.PageTransformer {
    public static final Transformer Default = new Transformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
