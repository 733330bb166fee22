// Stand-in for the maker's library cn.jalvano.libs (not available): a LinearLayout that keeps at
// most one RadioButton checked among the buttons nested in it at any depth (for example inside
// rows) and reports each change of the checked button.
package cn.jalvano.libs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class RadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener listener;

    private final CompoundButton.OnCheckedChangeListener tracker = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                setCheckedId(button.getId());
            } else if (button.getId() == checkedId) {
                setCheckedId(View.NO_ID);
            }
        }
    };

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Checks the RadioButton with this id and unchecks the one checked before. */
    public void check(int id) {
        if (id == checkedId) {
            return;
        }
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(true);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        track(child);
    }

    /** Watches every RadioButton in this subtree; rows are added to the group already filled. */
    private void track(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(tracker);
            if (button.isChecked()) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                track(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        int old = checkedId;
        if (id == old) {
            return;
        }
        checkedId = id;
        if (old != View.NO_ID) {
            View previous = findViewById(old);
            if (previous instanceof RadioButton) {
                ((RadioButton) previous).setChecked(false);
            }
        }
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }
}
