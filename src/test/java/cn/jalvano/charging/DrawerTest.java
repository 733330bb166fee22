/*
 * Checks the navigation drawer on Home from the app's start: which entries need a login, the
 * member's name, balance and picture loaded after login, closing the drawer with back, the service
 * line's call, editing the profile, the settings pages and logging out. Tests return to Home by
 * pausing and resuming it with backTo, then wait on the drawer's fields where they load from the
 * server. face reads a picture's width, so the loaded pictures can be told apart by size.
 */
package cn.jalvano.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.ui.activity.AboutUsActivity;
import cn.jalvano.charging.ui.activity.AgreementActivity;
import cn.jalvano.charging.ui.activity.HomeActivity;
import cn.jalvano.charging.ui.activity.LoginActivity;
import cn.jalvano.charging.ui.activity.MessageActivity;
import cn.jalvano.charging.ui.activity.MyCarActivity;
import cn.jalvano.charging.ui.activity.MyOrdersActivity;
import cn.jalvano.charging.ui.activity.MyWalletActivity;
import cn.jalvano.charging.ui.activity.PersonInfoActivity;
import cn.jalvano.charging.ui.activity.SettingActivity;
import cn.jalvano.charging.ui.model.entity.ChargeModel;
import cn.jalvano.charging.ui.model.entity.User;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.xutils.DbManager;
import org.xutils.db.DbManagerImpl;

/** The drawer, the profile, logging out and the settings, from the app's start. */
public class DrawerTest extends AppTest {

    @Test
    public void theDrawerShowsTheMemberFromTheServerAndOpensEachScreen() {
        HomeActivity home = startApp();
        // Logged out, the balance reads zero.
        assertEquals("0.0元", text(home, R.id.nav_account));
        // Each of these entries sends a logged-out member to login; next consumes each started
        // intent, so every click is checked on its own.
        for (int entry : new int[]{R.id.nav_head, R.id.nav_wallet, R.id.nav_order, R.id.nav_car, R.id.nav_msg}) {
            click(home, entry);
            next(home, LoginActivity.class);
        }
        // Settings opens without a login.
        click(home, R.id.nav_setting);
        next(home, SettingActivity.class);

        logIn();
        backTo(home);
        // Name and balance arrive after login and resume; the face check waits for the
        // 200-pixel-wide picture served for the member.
        waitUntil("the member", () -> text(home, R.id.nav_name).equals("陈晓"));
        assertEquals("732.65元", text(home, R.id.nav_account));
        waitUntil("the face", () -> face(home, R.id.nav_head) == 200);

        // Logged in, every entry now opens its own screen.
        click(home, R.id.nav_head);
        next(home, PersonInfoActivity.class);
        click(home, R.id.nav_wallet);
        next(home, MyWalletActivity.class);
        click(home, R.id.nav_order);
        next(home, MyOrdersActivity.class);
        click(home, R.id.nav_car);
        next(home, MyCarActivity.class);
        click(home, R.id.nav_msg);
        next(home, MessageActivity.class);
        click(home, R.id.nav_setting);
        next(home, SettingActivity.class);
    }

    @Test
    public void backClosesTheOpenDrawerBeforeAskingToLeave() {
        HomeActivity home = startApp();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        back(home);
        assertNull(toast());        // it closes the drawer (a slide no frame ends here)
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed, back only shows a toast and Home keeps running.
        back(home);
        assertEquals("再按一次退出云致充充电", toast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void theServiceLineAsksThenCalls() {
        HomeActivity home = startApp();
        // Drains every intent Home started at launch, so the checks below see only the dialog's
        // call.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Home's permission request
        }
        click(home, R.id.nav_link_server);
        // The dialog's texts show the number; the negative button dismisses it with nothing
        // started.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("400-000-0000"));
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(home).getNextStartedActivity());

        click(home, R.id.nav_link_server);
        // Confirming starts a direct call to the number with its dashes removed.
        press(AlertDialog.BUTTON_POSITIVE);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:4000000000"), call.getData());
    }

    @Test
    public void aNewNameAndPhotoReachTheServerAndShowInTheDrawer() throws Exception {
        HomeActivity home = startApp();
        logIn();
        backTo(home);
        click(home, R.id.nav_head);
        PersonInfoActivity info = next(home, PersonInfoActivity.class);
        assertEquals("陈晓", text(info, R.id.person_info_name));

        // The face button asks for a picked image; the test answers with a 40 by 30 PNG in the
        // cache, so a 40-pixel-wide face later proves the new picture reached the drawer.
        click(info, R.id.person_info_face);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(app().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        type(info, R.id.person_info_name, "陈晓明");
        // Saving finishes the screen and updates the member held in MApplication.
        click(info, R.id.person_info_save);
        waitUntil("the save", () -> info.isFinishing());
        assertEquals("陈晓明", MApplication.user.userName);

        backTo(home);
        waitUntil("the new name", () -> text(home, R.id.nav_name).equals("陈晓明"));
        waitUntil("the new face", () -> face(home, R.id.nav_head) == 40);
    }

    @Test
    public void settingsShowTheAppsPagesAndLogOut() throws Exception {
        HomeActivity home = startApp();
        logIn();
        backTo(home);
        click(home, R.id.nav_setting);
        SettingActivity setting = next(home, SettingActivity.class);

        // About us and the agreement each load a fixed page into their web view.
        click(setting, R.id.setting_about_us);
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        assertEquals("http://statictest.charging.example:7001/pages/chongdianzhuang/aboutus.html",
                shadowOf((WebView) about.findViewById(R.id.content)).getLastLoadedUrl());
        click(setting, R.id.setting_user_agreement);
        AgreementActivity agreement = next(setting, AgreementActivity.class);
        assertEquals("http://static.charging.example:7001/docs/chongdianzhuang/useragreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.content)).getLastLoadedUrl());

        // An empty charge row is stored first, so the logout is seen to clear charges as well as
        // the member.
        DbManager db = DbManagerImpl.getInstance(MApplication.getDbConfig());
        db.save(new ChargeModel());
        click(setting, R.id.setting_logout);
        // Confirming logs out and closes settings.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(setting.isFinishing());
        assertFalse(MApplication.islogin);
        assertNull(MApplication.user);
        assertNull(db.findFirst(User.class));
        assertNull(db.findFirst(ChargeModel.class));
        backTo(home);
        // Home's drawer falls back to the default name and a zero balance.
        assertEquals("云致充用户", text(home, R.id.nav_name));
        assertEquals("0.0元", text(home, R.id.nav_account));
    }

    /** Back on Home, as when the screen above it closes. */
    private static void backTo(HomeActivity home) {
        // Runs Home's resume code again after a pause.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
    }

    /** The back key, pressed and let go. */
    private static void back(Activity activity) {
        // Down and up make a full press; idling runs what the press posted to the main thread.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The width of the picture an image view shows, 0 for none. */
    private static int face(Activity activity, int id) {
        // A drawable that is not a bitmap, or none, counts as 0.
        Drawable d = ((ImageView) activity.findViewById(id)).getDrawable();
        Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        return b == null ? 0 : b.getWidth();
    }
}
