/*
 * Binds Car entries into selectable rows before charging starts, and the row matching
 * currentPosition is the only one checked. A ctBrands value of -100 shows only the name line, with
 * the num text and the image hidden.
 */
package cn.jalvano.charging.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.jalvano.charging.R;
import cn.jalvano.charging.ui.model.entity.Car;
import cn.jalvano.charging.util.FixerValue;
import cn.jalvano.libs.baseadapter.BaseAdapterHelper;
import cn.jalvano.libs.baseadapter.QuickAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ReadyChargeAdapter extends QuickAdapter<Car> {
    /**
     * Checked row index. As an int field it defaults to 0, so the first row starts checked until
     * updatePosition is called.
     */
    private int currentPosition;

    public ReadyChargeAdapter(Context context, List<Car> data) {
        super(context, R.layout.item_ready_charge, data);
    }

    public void updatePosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    public void refesh(List<Car> datas) {
        data = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Car car) {
        // The check box state comes only from currentPosition, and both states are set so reused
        // views don't carry over a check.
        CheckBox cb = (CheckBox) helper.getView(R.id.item_ready_charge);
        int position = helper.getPosition();
        if (position == currentPosition) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        helper.setText(R.id.item_charge_name, FixerValue.fixCarName(car.ctBrands) + car.ctVersion);
        // -100 hides both the num text and the image, while the name line is still bound through
        // fixCarName above.
        if (car.ctBrands==-100){
            helper.setVisible(R.id.item_charge_brand,false);
        }else {
            helper.setText(R.id.item_charge_brand, car.num);
            helper.setVisible(R.id.item_charge_brand,true);
        }
        if (car.ctBrands==-100){
            helper.setVisible(R.id.item_charge_img,false);
        }else {
            helper.setVisible(R.id.item_charge_img,true);
            ImageView mImg = ((ImageView) helper.getView(R.id.item_charge_img));
            // An empty imgUrl loads the default square image, and a failed load falls back to the
            // same image.
            if (TextUtils.isEmpty(car.imgUrl)) {
                Picasso.with(context).load(R.mipmap.default_square).into(mImg);
            } else {
                Picasso.with(context).load(car.imgUrl).error(R.mipmap.default_square).into(mImg);
            }
        }
    }
}
