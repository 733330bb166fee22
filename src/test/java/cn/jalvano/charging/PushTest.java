/*
 * Sends the push library's broadcasts to the app and checks what its receiver logs or starts. Each
 * broadcast is an intent whose action is JPUSH plus a suffix and whose category is the app's
 * package. It is delivered by idling the main looper before anything is checked. One test checks
 * that opening a notification starts Home with the notification id and the new-task and clear-top
 * flags. The other checks the log lines of five other broadcasts and that none of them starts a
 * screen.
 */
package cn.jalvano.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.jalvano.charging.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The push broadcasts reach MyReceiver; opening a notification opens Home. */
public class PushTest extends AppTest {

    private static final String JPUSH = "cn.jpush.android.intent.";

    @Test
    public void openingANotificationOpensHome() {
        startApp();
        logIn();
        // The app is started and logged in first, as when a notification is opened while in use.
        broadcast(push("NOTIFICATION_OPENED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        // Launching Home with that very intent checks that it accepts it.
        launch(HomeActivity.class, opened);
    }

    @Test
    public void receiverHandlesEachPushBroadcast() {
        broadcast(push("REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1"));
        broadcast(push("MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "充电已结束")
                .putExtra("cn.jpush.android.EXTRA", "{\"rrId\":\"12\"}"));
        broadcast(push("NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.EXTRA", "not json"));
        broadcast(push("ACTION_RICHPUSH_CALLBACK").putExtra("cn.jpush.android.EXTRA", ""));
        broadcast(push("CONNECTION").putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        String log = log();
        for (String line : new String[] {"接收Registration Id : reg-1", "value: [rrId - 12]",
                "接收到推送下来的自定义消息: 充电已结束", "Get message extra JSON error!", "接收到推送下来的通知的ID: 7",
                "This message has no Extra data", "用户收到到RICH PUSH CALLBACK: ",
                JPUSH + "CONNECTION connected state change to true"}) {
            assertTrue(line + " not in\n" + log, log.contains(line));
        }
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static Intent push(String action) {
        // Builds the full action from the suffix, for example
        // cn.jpush.android.intent.REGISTRATION, with the app's package as category.
        return new Intent(JPUSH + action).addCategory(app().getPackageName());
    }

    private static void broadcast(Intent intent) {
        app().sendBroadcast(intent);
        // sendBroadcast only queues the intent; idling the main looper runs the receiver before
        // the next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String log() {
        List<String> lines = new ArrayList<>();
        // Joining the messages logged under this tag with newlines lets a single contains check
        // find each expected line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JIGUANG-Example")) {
            lines.add(item.msg);
        }
        return String.join("\n", lines);
    }
}
