// Stand-in for the maker's library cn.jalvano.libs (not available): the loader a Banner is given;
// it puts the image that path names into the ImageView.
package cn.jalvano.libs.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
