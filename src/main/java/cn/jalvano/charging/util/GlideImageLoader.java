package cn.jalvano.charging.util;

import android.content.Context;
import android.widget.ImageView;

import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.libs.view.banner.loader.ImageLoader;

import com.bumptech.glide.Glide;

/**
 * The banner's image loader: loads each station photo's url with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(((PowerStation.Photo) path).url).into(imageView);
    }
}
