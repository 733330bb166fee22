// Stand-in for the maker's library cn.jalvano.libs (not available): a ListView with
// pull-to-refresh. Pulling down at the top of the list opens a band above the rows where the
// SimpleHeader is drawn; letting go after more than the header's height (48dp) starts the refresh
// listener and keeps the band ("正在刷新...") until setRefreshSuccess(). Item clicks are reported
// with the row's index into the adapter (the list adds no header rows).
package cn.jalvano.libs.view.zlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class ZrcListView extends ListView {

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    public interface OnStartListener {
        void onStart();
    }

    private final int headerHeight;
    private final int basePaddingTop;
    private SimpleHeader header;
    private SimpleFooter footer;
    private OnStartListener refreshListener;
    private boolean pulling;
    private boolean refreshing;
    private float downY;
    private int space;

    public ZrcListView(Context context) {
        this(context, null);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        basePaddingTop = getPaddingTop();
    }

    public void setHeadable(SimpleHeader header) {
        this.header = header;
    }

    public void setFootable(SimpleFooter footer) {
        this.footer = footer;
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshListener = listener;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(ZrcListView.this, view, position, id);
            }
        });
    }

    /** Ends a refresh: the header band closes. */
    public void setRefreshSuccess() {
        refreshing = false;
        setSpace(0);
    }

    // Load-more is not replaced: the app's lists fetch no further pages, so the stand-in shows no
    // footer and never starts a load, and the load-more listener is not called.
    public void setOnLoadMoreStartListener(OnStartListener listener) {
    }

    public void startLoadMore() {
    }

    public void stopLoadMore() {
    }

    public void setLoadMoreSuccess() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = !refreshing && header != null && isAtTop();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    setSpace((int) Math.min(Math.max(0, ev.getY() - downY), 2 * headerHeight));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > headerHeight
                            && refreshListener != null) {
                        refreshing = true;
                        setSpace(headerHeight);
                        refreshListener.onStart();
                    } else {
                        setSpace(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getChildCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    /** Opens a band of this height above the rows for the header. */
    private void setSpace(int space) {
        this.space = space;
        setPadding(getPaddingLeft(), basePaddingTop + space, getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (space > 0) {
            String text = refreshing ? "正在刷新..." : space > headerHeight ? "松开刷新" : "下拉刷新";
            header.draw(canvas, getWidth(), basePaddingTop, space, text);
        }
    }
}
