// Replacement for com.yydcdut.sdlv (SlideAndDragListView; not served by any registry): one menu
// button. DIRECTION_RIGHT buttons sit at the row's right end and show when the row is swiped left;
// DIRECTION_LEFT buttons sit at its left end and show when it is swiped right.
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

public class MenuItem {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    final int width;
    final int direction;
    final Drawable background;
    final Drawable icon;

    private MenuItem(Builder builder) {
        width = builder.width;
        direction = builder.direction;
        background = builder.background;
        icon = builder.icon;
    }

    public static class Builder {
        private int width;
        private int direction = DIRECTION_LEFT;
        private Drawable background;
        private Drawable icon;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
