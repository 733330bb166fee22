// Replacement for com.yydcdut.sdlv (SlideAndDragListView; not served by any registry): a ListView
// whose rows, swiped sideways past half the menu's width, slide aside and show the menu's buttons
// (real ImageViews) for that side; swiping the open row back closes it. Tapping a button calls
// OnMenuItemClickListener with the row's index, the button's index on its side and the side; a
// returned Menu.ITEM_SCROLL_BACK closes the menu. Dragging rows is not replaced (the app does not).
// openMenu/closeMenu/clickMenuButton do what the gestures do, for tests. Call setMenu before setAdapter.
package com.yydcdut.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SlideAndDragListView extends ListView {

    public interface OnMenuItemClickListener {
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private Menu menu;
    private OnMenuItemClickListener listener;
    private int openPosition = INVALID_POSITION;
    private int openDirection;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private boolean swiping;

    public SlideAndDragListView(Context context) {
        super(context);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new RowAdapter(adapter));
    }

    /** Shows the menu of the row at itemPosition on the side direction, as a swipe does. */
    public void openMenu(int itemPosition, int direction) {
        openPosition = itemPosition;
        openDirection = direction;
        showMenus();
    }

    public void closeMenu() {
        openPosition = INVALID_POSITION;
        showMenus();
    }

    /** Taps button buttonPosition of the open menu; false if no open row is on screen. */
    public boolean clickMenuButton(int buttonPosition) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Row && ((Row) child).position == openPosition) {
                return ((Row) child).bar(openDirection).getChildAt(buttonPosition).performClick();
            }
        }
        return false;
    }

    private void showMenus() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Row) {
                Row row = (Row) getChildAt(i);
                row.show(row.position == openPosition ? openDirection : 0);
            }
        }
    }

    private int menuWidth(int direction) {
        int width = 0;
        for (MenuItem item : menu.items) {
            if (item.direction == direction) {
                width += item.width;
            }
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipe(ev) || super.onTouchEvent(ev);
    }

    /** Follows a sideways swipe over a row; true while the gesture is a swipe. */
    private boolean swipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && downPosition != INVALID_POSITION && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // the list's own tap and scroll tracking lets go of this gesture
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                return swiping;
            case MotionEvent.ACTION_UP:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                int direction = dx < 0 ? MenuItem.DIRECTION_RIGHT : MenuItem.DIRECTION_LEFT;
                if (downPosition == openPosition && direction == -openDirection) {
                    closeMenu();
                } else if (menuWidth(direction) > 0 && Math.abs(dx) > menuWidth(direction) / 2) {
                    openMenu(downPosition, direction);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                return false;
        }
        return swiping;
    }

    private static Drawable copy(Drawable drawable) {
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

    /** Wraps each row of the app's adapter in a Row that holds the menu buttons. */
    private class RowAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        RowAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView == null ? new Row(getContext()) : (Row) convertView;
            row.setContent(adapter.getView(position, row.content, row));
            row.position = position;
            row.show(position == openPosition ? openDirection : 0);
            return row;
        }
    }

    /** A list row: the app's view over the menu buttons of both sides. */
    private class Row extends FrameLayout {
        private final LinearLayout left;
        private final LinearLayout right;
        View content;
        int position;

        Row(Context context) {
            super(context);
            setBackground(copy(menu.background));
            left = addBar(MenuItem.DIRECTION_LEFT, Gravity.START);
            right = addBar(MenuItem.DIRECTION_RIGHT, Gravity.END);
        }

        private LinearLayout addBar(int direction, int gravity) {
            LinearLayout bar = new LinearLayout(getContext());
            for (MenuItem item : menu.items) {
                if (item.direction == direction) {
                    int buttonPosition = bar.getChildCount();
                    ImageView button = new ImageView(getContext());
                    button.setBackground(copy(item.background));
                    button.setImageDrawable(copy(item.icon));
                    button.setScaleType(ImageView.ScaleType.CENTER);
                    button.setOnClickListener(v -> {
                        if (listener.onMenuItemClick(v, position, buttonPosition, direction) == Menu.ITEM_SCROLL_BACK) {
                            closeMenu();
                        }
                    });
                    bar.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                }
            }
            bar.setVisibility(GONE);
            addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
            return bar;
        }

        LinearLayout bar(int direction) {
            return direction == MenuItem.DIRECTION_LEFT ? left : right;
        }

        void setContent(View view) {
            if (view != content) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

        /** direction 0 closes the menu; otherwise the content slides aside for that side's buttons. */
        void show(int direction) {
            left.setVisibility(direction == MenuItem.DIRECTION_LEFT ? VISIBLE : GONE);
            right.setVisibility(direction == MenuItem.DIRECTION_RIGHT ? VISIBLE : GONE);
            content.setTranslationX(direction == 0 ? 0 : direction * menuWidth(direction));
        }
    }
}
