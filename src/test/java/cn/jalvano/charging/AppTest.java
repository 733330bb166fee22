package cn.jalvano.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.ui.activity.HomeActivity;
import cn.jalvano.charging.ui.activity.LoginActivity;

import com.alipay.sdk.app.PaidAlipay;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.db.DbManagerImpl;

import stub.server.ChargingServer;

/**
 * What the tests share: the server stand-in (fresh for each test), the app started from its
 * launcher, waiting for the servers' answers, and the screens' texts, toasts and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String MOBILE = "13800000000";
    protected static final String PASSWORD = "123456";
    protected static final String LOST = "网络异常请稍后重试";
    protected static final String MEMBER_HOST = "membercenter.charging.example";

    @BeforeClass
    public static void startServer() {
        ChargingServer.start();
    }

    @Before
    public void freshServer() {
        ChargingServer.reset();
        PaidAlipay.set(false);
    }

    @After
    public void dropDatabase() throws Exception {
        // xUtils keeps the first test's app for good, so its database outlives each test: empty it
        DbManager db = DbManagerImpl.getInstance(MApplication.getDbConfig());
        db.dropDb();
        db.close();
    }

    @After
    public void networkBack() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    /** The network lost: calls fail to connect (through a proxy that isn't there), but to the hosts named. */
    protected static void loseNetwork(String... reachable) {
        try (ServerSocket nobody = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(nobody.getLocalPort()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.nonProxyHosts", String.join("|", reachable));
    }

    /** Runs the step; the screen tells the message once, and no more. */
    protected static void assertToldOnce(String message, Runnable step) {
        int before = ShadowToast.shownToastCount();
        step.run();
        waitUntil(message, () -> ShadowToast.shownToastCount() > before);
        settle();
        assertEquals(message, toast());
        assertEquals(before + 1, ShadowToast.shownToastCount());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main thread (and its clock) until the condition holds, e.g. a server answered. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the main thread and the servers settle for a moment. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        waitUntil("nothing", () -> System.currentTimeMillis() > end);
    }

    /** Starts an activity as Android would: created, started, resumed and visible. */
    protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    protected static <A extends Activity> A launch(Class<A> type) {
        return launch(type, new Intent(app(), type));
    }

    /** The screen the given one started last, launched; fails when it started another. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + " instead of " + type.getName());
        }
        return launch(type, intent);
    }

    /** The app from its launcher intent: the splash, then Home with the located city's stations. */
    protected static HomeActivity startApp() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash;
        try {
            splash = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        HomeActivity home = next(splash, HomeActivity.class);
        waitUntil("the stations", () -> home.findViewById(R.id.home_content_list) != null
                && ((android.widget.ListView) home.findViewById(R.id.home_content_list)).getAdapter().getCount() > 0);
        return home;
    }

    /** Logs the seeded member in through the login screen. */
    protected static void logIn() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_et_account, MOBILE);
        type(login, R.id.login_et_pw, PASSWORD);
        click(login, R.id.login_submit);
        waitUntil("login", () -> MApplication.islogin);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down by more than its header's height and lets go. */
    protected static void pullDown(ListView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 120, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 220, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 220, 0));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the latest dialog. */
    protected static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All texts shown in a view tree, one string. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
