// Stand-in for the maker's library cn.jalvano.libs (not available): the load-more footer of a
// ZrcListView; it holds the colour of its circle.
package cn.jalvano.libs.view.zlistview;

import android.content.Context;

public class SimpleFooter {
    private int circleColor;

    public SimpleFooter(Context context) {
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }
}
