// Stand-in for the maker's library cn.jalvano.libs (not available): a TextView for long text; it
// shows its text as a plain TextView does.
package cn.jalvano.libs.view.aligntext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlignTextView extends TextView {
    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
