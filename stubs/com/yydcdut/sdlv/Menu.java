// Replacement for com.yydcdut.sdlv (SlideAndDragListView; not served by any registry): the menu
// buttons a swiped row shows. The background is drawn behind each row; wannaOver and viewType are
// kept by the original for its drawing and row types and are not used here (one menu for all rows).
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class Menu {
    /** Returned by OnMenuItemClickListener to close the menu; any other value leaves it open. */
    public static final int ITEM_SCROLL_BACK = 1;

    final Drawable background;
    final List<MenuItem> items = new ArrayList<>();

    public Menu(Drawable background, boolean wannaOver, int viewType) {
        this.background = background;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }
}
