/*
 * Binds PowerStation entries into home-screen station cards showing photo, name, address, unit
 * price, DC and AC terminal counts, distance, parking fee and opening hours. A ShowInMapListener
 * given at construction receives the station's coordinates and name when the card's location view
 * is tapped. Numbers are formatted here, and fixed defaults fill in when nested data is absent.
 */
package cn.jalvano.charging.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jalvano.charging.R;
import cn.jalvano.charging.listener.ShowInMapListener;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.libs.baseadapter.BaseAdapterHelper;
import cn.jalvano.libs.baseadapter.QuickAdapter;
import cn.jalvano.libs.view.shape.RoundedImageView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class HomeAdapter extends QuickAdapter<PowerStation> {
    /**
     * May be null; the click handler checks it before calling.
     */
    ShowInMapListener listener;

    public HomeAdapter(Context context, List<PowerStation> data, ShowInMapListener listener) {
        super(context, R.layout.item_home, data);
        this.listener = listener;
    }

    public void refesh(List<PowerStation> datas) {
        data = datas;

        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final PowerStation powerStation) {
        RoundedImageView riv = ((RoundedImageView) helper.getView(R.id.item_home_img));
        // Only the first photo is shown. A missing or empty photo list loads the default square
        // image, which also serves as the fallback when a load fails.
        if (powerStation == null || powerStation.photo == null || powerStation.photo.size() <= 0) {
            Picasso.with(context).load(R.mipmap.default_square).into(riv);
        } else {
            Picasso.with(context).load(powerStation.photo.get(0).url).error(R.mipmap.default_square).into(riv);
        }
        helper.setText(R.id.item_home_name, powerStation.stationName);
        helper.setText(R.id.item_home_address, powerStation.address);
        // The first price text is parsed as a float and shown with four decimals, so "1.2" becomes
        // "1.2000". A missing list or an empty first price shows 0.0000, and a non-numeric price
        // throws NumberFormatException.
        if (powerStation == null || powerStation.priceList == null || powerStation.priceList.size() <= 0 || TextUtils.isEmpty(powerStation.priceList.get(0).totlePrice)) {
            helper.setText(R.id.item_home_price_per, "0.0000");
        } else {

            DecimalFormat df = new DecimalFormat("#0.0000");
            helper.setText(R.id.item_home_price_per, df.format(Float.parseFloat(powerStation.priceList.get(0).totlePrice)));
        }
        // item_home_str takes two format arguments, nums then account, and the result is rendered
        // as HTML. Missing terminal data fills both arguments with "0".
        String format = context.getResources().getString(R.string.item_home_str);
        if (powerStation == null || powerStation.terminalTempZDTO == null) {
            ((TextView) helper.getView(R.id.item_home_dc)).setText(Html.fromHtml(String.format(format, "0", "0")));
        } else {
            ((TextView) helper.getView(R.id.item_home_dc)).setText(Html.fromHtml(String.format(format, powerStation.terminalTempZDTO.nums, powerStation.terminalTempZDTO.account)));
        }
        if (powerStation == null || powerStation.terminalTempJDTO == null) {
            ((TextView) helper.getView(R.id.item_home_ac)).setText(Html.fromHtml(String.format(format, "0", "0")));
        } else {
            ((TextView) helper.getView(R.id.item_home_ac)).setText(Html.fromHtml(String.format(format, powerStation.terminalTempJDTO.nums, powerStation.terminalTempJDTO.account)));
        }
        // distance is in metres. Below 1000 it is printed as is with an m suffix; otherwise it is
        // divided by 1000 and shown with one decimal, so 2360 becomes 2.4km.
        if (powerStation.distance / 1000.0f < 1) {
            helper.setText(R.id.item_home_distance, powerStation.distance + "m");
        } else if (powerStation.distance / 1000.0f >= 1) {
            DecimalFormat df = new DecimalFormat("#0.0");
            helper.setText(R.id.item_home_distance, df.format(powerStation.distance / 1000f) + "km");
        }
        // Only an exact zero stopcarPrice is labelled free parking; any other value, negatives
        // included, is labelled paid.
        if (powerStation.stopcarPrice == 0.00f) {
            helper.setText(R.id.item_home_free_stop, "停车免费");
        } else {
            helper.setText(R.id.item_home_free_stop, "停车收费");
        }
        // Opening hours are the two preformatted time strings joined with a hyphen.
        helper.setText(R.id.item_home_open_time, powerStation.openStartTimeS + "-" + powerStation.openEndTimeS);
        // A new click listener is attached on each bind, so a reused row always reports the
        // station it currently shows. powerStation is final so the inner class can capture it.
        helper.getView(R.id.item_home_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.showInLocation(powerStation.latitude, powerStation.longitude, powerStation.stationName);
                }
            }
        });
    }
}
