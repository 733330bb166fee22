/*
 * Runs the order and message screens under Robolectric, opened from home, plus a refresh of the
 * orders after a charge is started. The orders test opens the first order's detail and waits for
 * it to load. The refresh test starts a charge through ReadyChargeBiz's openCharge and expects one
 * more order after a pull-down. The messages test reads each row's unread badge by drawing the row
 * and looking for a single red circle, then opens the second message.
 */
package cn.jalvano.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.activity.HomeActivity;
import cn.jalvano.charging.ui.activity.MessageActivity;
import cn.jalvano.charging.ui.activity.MessageDetailActivity;
import cn.jalvano.charging.ui.activity.MyOrdersActivity;
import cn.jalvano.charging.ui.activity.OrderDetailActivity;
import cn.jalvano.charging.ui.model.biz.impl.ReadyChargeBiz;
import cn.jalvano.charging.ui.model.entity.ChargeModel;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

/** The member's charges and messages, each with its detail, from the app's start. */
public class OrdersAndMessagesTest extends AppTest {

    @Test
    public void theOrdersListTheChargesAndATapShowsOne() {
        HomeActivity home = startApp();
        logIn();
        click(home, R.id.nav_order);
        MyOrdersActivity orders = next(home, MyOrdersActivity.class);
        ListView list = (ListView) orders.findViewById(R.id.orders_list);
        // Six orders come back for the logged-in member; the first row names the car it charged.
        waitUntil("the orders", () -> list.getAdapter().getCount() == 6);
        String first = texts(list.getAdapter().getView(0, null, list));
        assertTrue(first, first.contains("TeslaModel 3"));

        list.performItemClick(null, 0, 0);
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // The detail loads after opening, so the order number is waited for before the other
        // fields are read.
        waitUntil("the order", () -> text(detail, R.id.order_detail_order_no).equals("E202611121610007"));
        assertEquals("TeslaModel 3", text(detail, R.id.order_detail_car));
        assertEquals("2026-11-12T16:45:00", text(detail, R.id.order_detail_end_time));
    }

    @Test
    public void pullingTheOrdersDownFetchesAChargeStartedSince() {
        logIn();
        MyOrdersActivity orders = launch(MyOrdersActivity.class);
        ListView list = (ListView) orders.findViewById(R.id.orders_list);
        waitUntil("the orders", () -> list.getAdapter().getCount() == 6);
        // A one-element array lets the anonymous listener set the flag, since a captured local
        // must be effectively final.
        boolean[] started = {false};    // a charge started meanwhile, as ReadyCharge starts one
        new ReadyChargeBiz().openCharge(MApplication.user.cuId, "100101", "50", -100, 2, new OnDataBackListener<ChargeModel>() {
            public void start() {
            }

            public void success(boolean more, List<ChargeModel> results, ChargeModel charge, int type) {
                started[0] = true;
            }

            public void fail(String error) {
            }
        });
        // The charge is created before the pull-down, so the refresh can find seven.
        waitUntil("the charge", () -> started[0]);
        pullDown(list);
        waitUntil("the orders again", () -> list.getAdapter().getCount() == 7);
    }

    @Test
    public void theMessagesShowTheUnreadBadgeAndATapShowsOne() {
        HomeActivity home = startApp();
        logIn();
        click(home, R.id.nav_msg);
        MessageActivity messages = next(home, MessageActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.message_list);
        waitUntil("the messages", () -> list.getAdapter().getCount() == 4);
        String badges = "";
        // One character per row, 1 where the badge's dot is drawn, so 1100 means the first two
        // messages show the badge and the last two do not.
        for (int i = 0; i < 4; i++) {
            badges += badge(list.getAdapter().getView(i, null, list).findViewById(R.id.item_message_isread)) ? "1" : "0";
        }
        assertEquals("1100", badges);

        // Row 1 is the second message, the top-up one.
        list.performItemClick(null, 1, 0);
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        assertEquals("充值成功", text(detail, R.id.message_detail_name));
        assertEquals("2026-11-05T12:05:00", text(detail, R.id.message_detail_time));
        assertEquals("您已成功充值200元，当前余额771.15元。", text(detail, R.id.message_detail_content));
    }

    /** Whether drawing the view draws the badge's red dot. */
    private static boolean badge(View view) {
        // The row has no parent, so it is laid out by hand at 100 by 50 before drawing; the bitmap
        // matches that size.
        view.layout(0, 0, 100, 50);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // Robolectric's ShadowCanvas records the draw calls. The badge counts only if exactly one
        // circle was drawn and its paint is red, so no dot and an extra circle both read as false.
        ShadowCanvas drawn = Shadow.extract(canvas);
        return drawn.getCirclePaintHistoryCount() == 1 && drawn.getDrawnCircle(0).paint.getColor() == Color.RED;
    }
}
