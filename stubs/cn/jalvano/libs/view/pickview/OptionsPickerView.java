// Stand-in for the maker's library cn.jalvano.libs (not available): a picker dialog with one
// wheel (NumberPicker) per list given to setNPicker; "确定" reports the chosen index of each wheel
// (0 for a missing list) to the OnOptionsSelectListener.
package cn.jalvano.libs.view.pickview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private AlertDialog dialog;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /** Sets the wheels' items; the lists are independent of each other, a null list has no wheel. */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        final LinearLayout row = new LinearLayout(builder.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < lists.length; i++) {
            wheels[i] = null;
            if (lists[i] == null) {
                continue;
            }
            String[] values = new String[lists[i].size()];
            for (int j = 0; j < values.length; j++) {
                values[j] = String.valueOf(lists[i].get(j));
            }
            NumberPicker wheel = new NumberPicker(builder.context);
            wheel.setMinValue(0);
            wheel.setMaxValue(values.length - 1);
            wheel.setDisplayedValues(values);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        builder.listener.onOptionsSelect(index(0), index(1), index(2), row);
                    }
                })
                .create();
    }

    private int index(int wheel) {
        return wheels[wheel] == null ? 0 : wheels[wheel].getValue();
    }

    public void show() {
        dialog.show();
    }
}
