/*
 * Drives the charging flow end to end against the server AppTest starts. Each test logs in from
 * the app's start, reaches a pile through the scanner (a QR image from camera or a typed number),
 * checks its dialog, then goes through ReadyCharge to ChargingCar and the settled order. Tests
 * share the home field, which scanner sets so Home's views can be checked after the charge. They
 * read the stored charge row through the xUtils database the app uses. Waits run the main looper,
 * since server answers come after the click, and the image and time scale go through system
 * properties.
 */
package cn.jalvano.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.ui.activity.ChargingCarActivity;
import cn.jalvano.charging.ui.activity.HomeActivity;
import cn.jalvano.charging.ui.activity.LoginActivity;
import cn.jalvano.charging.ui.activity.OrderDetailActivity;
import cn.jalvano.charging.ui.activity.ReChargeActivity;
import cn.jalvano.charging.ui.activity.ReadyChargeActivity;
import cn.jalvano.charging.ui.activity.ScanCodeActivity;
import cn.jalvano.charging.ui.model.entity.ChargeModel;

import cn.jpush.android.api.JPushInterface;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xutils.db.DbManagerImpl;

/** Scan or type a pile, get ready, charge, stop and settle, with the push tags the charge sets. */
public class ChargingTest extends AppTest {

    /**
     * Home as scanner (or the first test) last started it; backHome and the indicator checks read
     * it, so only tests that went through scanner or readyCharge may use it.
     */
    private HomeActivity home;

    /**
     * Runs after each test so the next one neither scans the last test's image nor runs on this
     * test's time scale.
     */
    @After
    public void plainSettings() {
        System.clearProperty("stub.scan.image");
        System.clearProperty("stub.pile.timeScale");
    }

    @Test
    public void scannedCodeOfAFreePileOpensItsDialogThenReadyCharge() throws Exception {
        camera("YZC00001");     // the QR label of pile 100101
        home = startApp();
        // Not logged in yet, so the scan button leads to the login screen; after logIn the same
        // button opens the scanner.
        click(home, R.id.home_qrcode);
        next(home, LoginActivity.class);
        logIn();
        click(home, R.id.home_qrcode);
        ScanCodeActivity scan = next(home, ScanCodeActivity.class);
        AlertDialog pile = pileDialog("100101");
        // The message doubles as the failure text, so a mismatch shows what the dialog actually
        // said.
        assertTrue(message(pile), message(pile).contains("交流慢充") && message(pile).contains("状态：空闲"));
        ok(pile);
        // Accepting a free pile's dialog must start ReadyCharge from the scanner, not from Home.
        next(scan, ReadyChargeActivity.class);
    }

    @Test
    public void typedPileNumberOpensItsDialogThenReadyCharge() {
        ScanCodeActivity scan = scanner();
        typePile(scan, "100105");
        AlertDialog pile = pileDialog("100105");
        // Pile 100105 differs from 100101 in its charging type line, so both kinds of pile reach
        // the dialog.
        assertTrue(message(pile), message(pile).contains("直流快充") && message(pile).contains("状态：空闲"));
        ok(pile);
        next(scan, ReadyChargeActivity.class);
    }

    @Test
    public void flashlightTogglesItsIconAndLabel() {
        ScanCodeActivity scan = scanner();
        // The first tap turns the lamp on, so the label offers to switch it off and the icon shows
        // the closed-lamp art; tapping the label instead of the icon turns it back.
        click(scan, R.id.scan_flash);
        assertLamp(scan, R.id.scan_flash, R.id.scan_flash_tv, R.mipmap.flash_close, "关闭手电筒");
        click(scan, R.id.scan_flash_tv);
        assertLamp(scan, R.id.scan_flash, R.id.scan_flash_tv, R.mipmap.flash_open, "打开手电筒");
        // the input panel's lamp works only while the panel is up
        click(scan, R.id.view_scan_flash_tv);
        assertEquals("打开手电筒", text(scan, R.id.view_scan_flash_tv));
        // Opening the manual input panel brings up its own lamp controls; its icon then turns the
        // lamp on.
        click(scan, R.id.scan_handle_code_view);
        click(scan, R.id.view_scan_flash_iv);
        assertLamp(scan, R.id.view_scan_flash_iv, R.id.view_scan_flash_tv, R.mipmap.flash_close, "关闭手电筒");
    }

    @Test
    public void readyChargeShowsBalanceAndCarsThenStartsTheCharge() {
        ReadyChargeActivity ready = readyCharge("100101");
        assertEquals("¥732.65", text(ready, R.id.ready_charge_account));
        // Each car row shows name then plate on separate lines, which the newline in the expected
        // text checks; the last row is the choice for cars not listed.
        String cars = texts(cars(ready));
        assertTrue(cars, cars.contains("比亚迪秦EV\nD12345") && cars.contains("TeslaModel 3\nF88888") && cars.contains("其他车辆"));
        // The top-up link opens ReChargeActivity while ReadyCharge stays, so the charge can still
        // be started from it.
        click(ready, R.id.ready_charge_account_to_charge);
        next(ready, ReChargeActivity.class);
        // Home shows no charging indicator before a charge is running.
        assertEquals(View.GONE, home.findViewById(R.id.home_map_charge).getVisibility());
        start(ready);
        // With the whole-balance option left chosen, the stored charge takes the balance itself as
        // its price.
        assertEquals("732.65", stored().price);     // the whole balance
        backHome();
        // The indicator shows once Home has been paused and resumed with a charge stored.
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_map_charge).getVisibility());
    }

    @Test
    public void chargingCarShowsTheChargeThenStopSettlesIntoItsOrder() {
        // start returns the charging screen once ReadyCharge has finished.
        ChargingCarActivity charging = start(readyCharge("100101"));
        assertEquals("比亚迪秦EV", text(charging, R.id.chargingcar_car_name));
        assertEquals("环球中心北广场充电站", text(charging, R.id.chargingcar_station_name));
        assertEquals("成都市武侯区天府大道北段1700号", text(charging, R.id.chargingcar_station_address));
        String orderNo = stored().orderNo;
        // Starting the charge sets the push alias to the member and tags the pile and the order,
        // in that order; all are cleared again on settlement below.
        assertEquals("1001", JPushInterface.getAlias());
        assertEquals(Arrays.asList("100101", orderNo), new ArrayList<>(JPushInterface.getTags()));

        // A package of that name is registered so the navigation choice finds the map app
        // installed; choosing the second item must hand the station's coordinates to that package.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app().getPackageManager()).installPackage(amap);
        click(charging, R.id.charging_car_to_map);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent navigation = shadowOf(charging).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("lat=30.5745&lon=104.0627"));

        // Stopping asks first; confirming sends the stop, and the settlement dialog then carries
        // the order number.
        click(charging, R.id.charge_car_stop);
        ok(alert("停止充电"));
        AlertDialog settled = alert("充电结束");
        assertTrue(message(settled), message(settled).contains("订单号：" + orderNo));
        // Settlement removes the stored charge row and clears alias and tags before its dialog is
        // dismissed.
        assertNull(stored());
        assertEquals("", JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().isEmpty());
        ok(settled);
        // Dismissing the settlement opens the order's details, which load later, hence the wait on
        // the order number.
        OrderDetailActivity order = next(charging, OrderDetailActivity.class);
        waitUntil("the order", () -> orderNo.equals(text(order, R.id.order_detail_order_no)));
        assertEquals("100101", text(order, R.id.order_detail_pile_num));
        assertEquals("用户结束充电", text(order, R.id.order_detail_reason));
    }

    @Test
    public void pileNumberCheck() throws Exception {
        camera("YZC0001");      // 7 characters: refused without asking the server
        ScanCodeActivity scan = scanner();
        // The refusal is a toast; settle gives any late dialog time to appear before asserting
        // there is none.
        waitUntil("the refusal", () -> "请扫描正确二维码".equals(toast()));
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // scanning goes on after a refusal, and after the server's message
        camera("YZC09999");
        waitUntil("the server's message", () -> "未找到该充电桩，请核对桩编号".equals(toast()));
        camera("YZC00001");
        // Cancelling a free pile's dialog leaves the scanner open for the typed numbers below.
        pileDialog("100101").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // A blank number is checked without waiting, so its toast is already there when click
        // returns.
        typePile(scan, " ");
        assertEquals("请输入充电桩编号", toast());
        typePile(scan, "999999");
        waitUntil("the server's message", () -> "未找到该充电桩，请核对桩编号".equals(toast()));
        // a charging pile and a faulty one show their state and offer no 确定
        typePile(scan, "100103");
        AlertDialog charging = pileDialog("100103");
        assertTrue(message(charging).contains("状态：充电中"));
        assertFalse(charging.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
        charging.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        typePile(scan, "100104");
        AlertDialog fault = pileDialog("100104");
        assertTrue(message(fault).contains("状态：故障"));
        assertFalse(fault.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
    }

    @Test
    public void amountRules() {
        ReadyChargeActivity ready = readyCharge("100102");
        CheckBox whole = (CheckBox) ready.findViewById(R.id.ready_charge_fill_cb);
        CheckBox amount = (CheckBox) ready.findViewById(R.id.ready_charge_other_cb);
        // The whole-balance box starts checked, and the two boxes exclude each other.
        assertTrue(whole.isChecked() && !amount.isChecked());
        click(ready, R.id.ready_charge_input);      // tapping the amount chooses it
        assertTrue(!whole.isChecked() && amount.isChecked());
        // With the amount chosen but empty, submitting is refused with the balance toast instead
        // of starting.
        click(ready, R.id.ready_charge_submit);
        assertEquals("余额不足无法充电", toast());
        type(ready, R.id.ready_charge_input, ".");      // a lone point is no amount
        click(ready, R.id.ready_charge_submit);
        assertEquals("余额不足无法充电", toast());
        // Typing alone triggers the check: 800 exceeds the 732.65 balance, so a toast appears and
        // the field is reset to the balance.
        type(ready, R.id.ready_charge_input, "800");
        assertEquals("指定充电金额不能大于余额哦", toast());
        assertEquals("732.65", text(ready, R.id.ready_charge_input));
        type(ready, R.id.ready_charge_input, "50");
        ListView cars = cars(ready);
        // The third row, at position and id 2, is the other-car choice; the charge then records it
        // as the car and 50 as 50.00.
        cars.performItemClick(cars.getChildAt(2), 2, 2);     // 其他车辆
        ChargingCarActivity charging = start(ready);
        assertEquals("50.00", stored().price);
        assertEquals("其他车辆", text(charging, R.id.chargingcar_car_name));

        // the pile is busy now: the server's message, the screen stays
        ReadyChargeActivity again = launch(ReadyChargeActivity.class, ready.getIntent());
        // Submitting needs the cars loaded, so wait for all three rows first.
        waitUntil("the cars", () -> cars(again).getAdapter().getCount() == 3);
        click(again, R.id.ready_charge_submit);
        waitUntil("the server's message", () -> "该充电桩正在充电，请选择其他充电桩".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void settlementTheAppShows() {
        System.setProperty("stub.pile.timeScale", "100000");    // a pile hour in 36 ms
        ReadyChargeActivity ready = readyCharge("100101");
        // Tapping the field chooses an amount, and 1 is stored as 1.00.
        click(ready, R.id.ready_charge_input);
        type(ready, R.id.ready_charge_input, "1");
        ChargingCarActivity charging = start(ready);
        // settle lets the charge run on the scaled clock before it is stopped.
        settle();
        // 取消 sends nothing
        click(charging, R.id.charge_car_stop);
        alert("停止充电").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        // The charge row is still stored with its 1.00 amount.
        assertEquals("1.00", stored().price);

        click(charging, R.id.charge_car_stop);
        ok(alert("停止充电"));
        String settled = message(alert("充电结束"));
        // The figures agree: 0.83 degrees at 1.20 per degree is 0.996, shown as ¥1 for the
        // one-yuan amount.
        assertTrue(settled, settled.contains("充电量：0.83度") && settled.contains("扣费：¥1"));
        ok(alert("充电结束"));
        OrderDetailActivity order = next(charging, OrderDetailActivity.class);
        waitUntil("the order", () -> "充电金额已用完".equals(text(order, R.id.order_detail_reason)));
        assertEquals("0.83度", text(order, R.id.order_detail_real_degree));
        assertEquals("1.20元/度", text(order, R.id.order_detail_per_price));
        assertEquals("¥1.00", text(order, R.id.order_detail_total_price));
        assertEquals("2", text(order, R.id.order_detail_strategy));     // an amount
        assertEquals("比亚迪秦EV", text(order, R.id.order_detail_car));

        // stopping again: the server's message; Home drops its indicator and shows the new balance
        click(charging, R.id.charge_car_stop);
        // The charging screen is still open, so its stop button can be pressed again.
        ok(alert("停止充电"));
        waitUntil("the server's message", () -> "该充电已结束".equals(toast()));
        backHome();
        assertEquals(View.GONE, home.findViewById(R.id.home_map_charge).getVisibility());
        // The balance drops by the one-yuan charge, 732.65 − 1 = 731.65, read through
        // MApplication.user once the refresh arrives.
        waitUntil("the balance", () -> "731.65".equals(MApplication.user.balance));
    }

    @Test
    public void aLostNetworkIsToldOnce() {
        ScanCodeActivity scan = scanner();
        typePile(scan, "100101");
        ok(pileDialog("100101"));
        ReadyChargeActivity ready = next(scan, ReadyChargeActivity.class);
        waitUntil("the cars", () -> cars(ready).getAdapter().getCount() == 3);
        // With no hosts named, every HTTP call goes to the unused proxy port and fails to connect.
        loseNetwork();
        assertToldOnce(LOST, () -> typePile(scan, "100102"));
        assertToldOnce(LOST, () -> click(ready, R.id.ready_charge_submit));
        assertToldOnce(LOST, () -> launch(ReadyChargeActivity.class, ready.getIntent()));
    }

    /** From the start, logged in, Home's scan button. */
    private ScanCodeActivity scanner() {
        // Also sets the home field for the test's later checks.
        home = startApp();
        logIn();
        click(home, R.id.home_qrcode);
        return next(home, ScanCodeActivity.class);
    }

    private static void typePile(ScanCodeActivity scan, String pile) {
        // Opens the manual input panel, types the number into it and submits it.
        click(scan, R.id.scan_handle_code_view);
        type(scan, R.id.view_scan_input_et, pile);
        click(scan, R.id.scan_view_btn);
    }

    /** ReadyCharge for a free pile typed on the scanner, its cars loaded. */
    private ReadyChargeActivity readyCharge(String pile) {
        // Accepting the pile's dialog starts ReadyCharge; three car rows mean the member's cars
        // have arrived.
        ScanCodeActivity scan = scanner();
        typePile(scan, pile);
        ok(pileDialog(pile));
        ReadyChargeActivity ready = next(scan, ReadyChargeActivity.class);
        waitUntil("the cars", () -> cars(ready).getAdapter().getCount() == 3);
        return ready;
    }

    private static ChargingCarActivity start(ReadyChargeActivity ready) {
        // ReadyCharge finishes once the charge is accepted, so finishing is the sign to look for
        // ChargingCar.
        click(ready, R.id.ready_charge_submit);
        waitUntil("the charge", ready::isFinishing);
        return next(ready, ChargingCarActivity.class);
    }

    private void backHome() {
        // Pausing then resuming runs Home's onPause and onResume, as when a screen on top of it
        // closes.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
    }

    private static ListView cars(ReadyChargeActivity ready) {
        return (ListView) ready.findViewById(R.id.ready_charge_list);
    }

    private static ChargeModel stored() {
        // The first ChargeModel row in the app's database, or null when no charge is stored;
        // checked exceptions become AssertionError so tests need no throws clause.
        try {
            return DbManagerImpl.getInstance(MApplication.getDbConfig()).findFirst(ChargeModel.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void assertLamp(ScanCodeActivity scan, int icon, int label, int art, String text) {
        // The label changes at once, but the icon is waited for and compared by the resource its
        // bitmap was decoded from.
        assertEquals(text, text(scan, label));
        ImageView view = (ImageView) scan.findViewById(icon);
        waitUntil("the lamp's icon", () -> view.getDrawable() instanceof BitmapDrawable
                && shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId() == art);
    }

    private static AlertDialog pileDialog(String pile) {
        // Matches by pile number, so an older dialog of another pile is not taken.
        waitUntil("the dialog of pile " + pile, () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && message(d).contains("桩号：" + pile);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static AlertDialog alert(String title) {
        // Matches the shown dialog by its exact title.
        waitUntil("the dialog " + title, () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void ok(AlertDialog dialog) {
        // Idling afterwards runs what the click posted to the main thread.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        // String.valueOf turns a missing message into text, so contains checks fail as assertions
        // instead of null pointers.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The camera sees a QR code of the text (the file the stand-in reads). */
    private static void camera(String code) throws Exception {
        // Black modules on white in a 200 by 200 image; the temporary file is deleted when the JVM
        // exits, and each call replaces the path, which plainSettings clears.
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            }
        }
        File file = File.createTempFile("pile", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        System.setProperty("stub.scan.image", file.getPath());
    }
}
