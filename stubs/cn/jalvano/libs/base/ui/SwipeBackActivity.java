package cn.jalvano.libs.base.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the maker's library cn.jalvano.libs (not available): the base screen of the app's
 * activities, an AppCompatActivity. The swipe-to-close gesture is left out; back and the title bar's
 * back button close screens.
 */
public class SwipeBackActivity extends AppCompatActivity {
}
