/*
 * Fills the left column of a car type picker with brand names and logos from CarType entries,
 * highlighting one selected row. The caller moves the highlight with updatePosition. That call
 * redraws every visible row, so the old and the new row both change background.
 */
package cn.jalvano.charging.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jalvano.charging.R;
import cn.jalvano.charging.ui.model.entity.CarType;
import cn.jalvano.charging.util.FixerValue;
import cn.jalvano.libs.baseadapter.BaseAdapterHelper;
import cn.jalvano.libs.baseadapter.QuickAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ChooseCarTypeLeftAdapter extends QuickAdapter<CarType> {
    /**
     * Index of the highlighted row, starting at the first row; each row's position is compared
     * against it while binding.
     */
    private int currentPosition = 0;

    public ChooseCarTypeLeftAdapter(Context context, List<CarType> data) {
        super(context, R.layout.item_choose_type_left, data);
    }

    public void updatePosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    public void refesh(List<CarType> datas) {
        data = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CarType carType) {
        // crand is held as text and parsed to an int brand code, so a non-numeric value throws
        // NumberFormatException while binding.
        helper.setText(R.id.item_choose_type_left_name, FixerValue.fixCarName(Integer.parseInt(carType.crand)));
        ImageView mIv = (ImageView) helper.getView(R.id.item_choose_type_left_img);
        String url = FixerValue.fixCarImgUrl(Integer.parseInt(carType.crand));
        // An empty URL from the lookup loads the default square image directly; otherwise that
        // image is only the error fallback.
        if (TextUtils.isEmpty(url)) {
            Picasso.with(context).load(R.mipmap.default_square).into(mIv);
        } else {
            Picasso.with(context).load(url).error(R.mipmap.default_square).into(mIv);
        }
        int position = helper.getPosition();
        // Both branches set the background because row views are reused, and a recycled
        // highlighted view would otherwise keep its colour.
        if (position == currentPosition) {
            helper.getView().setBackgroundResource(R.color.bg);
        } else {
            helper.getView().setBackgroundResource(R.color.white);
        }
    }
}
