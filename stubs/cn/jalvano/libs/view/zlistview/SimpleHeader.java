// Stand-in for the maker's library cn.jalvano.libs (not available): the pull-to-refresh header of
// a ZrcListView. The list draws it, a coloured circle and a text, in the space a pull opens above
// the rows.
package cn.jalvano.libs.view.zlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

public class SimpleHeader {
    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleHeader(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        circlePaint.setColor(Color.GRAY);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
    }

    /** Draws the text, led by a circle, centred in the band from top to top + height. */
    void draw(Canvas canvas, int width, int top, int height, String text) {
        float radius = 5 * density;
        float textWidth = textPaint.measureText(text);
        float left = (width - textWidth - 4 * radius) / 2;
        float middle = top + height / 2f;
        canvas.save();
        canvas.clipRect(0, top, width, top + height);
        canvas.drawCircle(left + radius, middle, radius, circlePaint);
        canvas.drawText(text, left + 4 * radius, middle - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.restore();
    }
}
