/*
 * Robolectric tests that drive the register, login and forgot-password screens against the stub
 * ChargingServer, typing into fields and clicking views. They then check toasts, the code button's
 * text and clickability, MApplication.islogin and user, and the stored user row. SMS codes are
 * read back with ChargingServer.smsCode, so a test can type the real code or a wrong one.
 * waitUntil is used wherever a server answer is awaited, while validation toasts are checked
 * straight after the click.
 */
package cn.jalvano.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.CheckBox;

import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.ui.activity.ForgetActivity;
import cn.jalvano.charging.ui.activity.LoginActivity;
import cn.jalvano.charging.ui.activity.RegisterActivity;
import cn.jalvano.charging.ui.activity.SettingActivity;
import cn.jalvano.charging.ui.model.entity.User;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.xutils.db.DbManagerImpl;
import org.xutils.ex.DbException;

import stub.server.ChargingServer;

/** The account: an SMS code, register, log in, reset a forgotten password. */
public class AccountTest extends AppTest {

    /**
     * A mobile number other than MOBILE that registers successfully and has no code until one is
     * requested.
     */
    private static final String NEW_MOBILE = "13911112222";
    private static final String SENT = "验证码已发送，请注意查收";
    /**
     * The toast each of the three screens shows for an empty or malformed phone number.
     */
    private static final String BAD_PHONE = "请输入正确的手机号";

    @Test
    public void getCodeSendsOneAndLocksTheButtonForAMinute() {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.register_phone, NEW_MOBILE);
        click(register, R.id.register_get_code);
        waitUntil("the code", () -> SENT.equals(toast()));
        assertNotNull(ChargingServer.smsCode(NEW_MOBILE));
        // While locked the label counts down as a number of seconds followed by 后再次获取.
        assertTrue(text(register, R.id.register_get_code).matches("\\d+s后再次获取"));
        assertFalse(register.findViewById(R.id.register_get_code).isClickable());
        // Advances the main looper by the full minute, so the countdown ends without real waiting
        // and the label and click are restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(register, R.id.register_get_code));
        assertTrue(register.findViewById(R.id.register_get_code).isClickable());
    }

    @Test
    public void twoCodesAskedAtOnceLeaveNoCountdownTickingAfterTheScreenCloses() {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = controller.get();
        type(register, R.id.register_phone, NEW_MOBILE);
        click(register, R.id.register_get_code);
        // Two clicks before the first answer arrives; the wait below expects two toasts.
        click(register, R.id.register_get_code);
        waitUntil("both codes", () -> ShadowToast.shownToastCount() == 2);
        // The screen is destroyed while a countdown is running. This test has no assertion: it
        // passes as long as idling a minute afterwards throws nothing.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    }

    @Test
    public void registerANewMobileWithItsCodeOnceTheAgreementIsTicked() throws DbException {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_quick_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.register_phone, NEW_MOBILE);
        click(register, R.id.register_get_code);
        waitUntil("the code", () -> SENT.equals(toast()));
        type(register, R.id.register_code, ChargingServer.smsCode(NEW_MOBILE));
        type(register, R.id.register_et_pw, "abc123");

        // Everything is filled in but the agreement is unticked, so register only toasts.
        click(register, R.id.register);
        assertEquals("请先阅读并同意用户协议", toast());
        // Clicking the agreement view ticks its checkbox.
        click(register, R.id.register_agreement);
        assertTrue(((CheckBox) register.findViewById(R.id.register_agreement_cb)).isChecked());
        click(register, R.id.register);
        waitUntil("registered", () -> MApplication.islogin);

        assertEquals(NEW_MOBILE, MApplication.user.userId);
        assertEquals(MApplication.user.cuId, storedUser().cuId);
        // Registering closes both the register screen and the login screen it was opened from.
        assertTrue(register.isFinishing() && login.isFinishing());
    }

    @Test
    public void logInAsTheSeededMember() throws DbException {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_et_account, MOBILE);
        type(login, R.id.login_et_pw, PASSWORD);
        click(login, R.id.login_submit);
        waitUntil("login", () -> MApplication.islogin);

        assertEquals(MOBILE, MApplication.user.userId);
        assertEquals(MApplication.user.cuId, storedUser().cuId);
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetTheForgottenPasswordLogsInAndTheNewOneWorks() throws DbException {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_forget_pw);
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget, R.id.forget_phone, MOBILE);
        click(forget, R.id.forget_get_code);
        waitUntil("the code", () -> SENT.equals(toast()));
        type(forget, R.id.forget_code, ChargingServer.smsCode(MOBILE));
        type(forget, R.id.forget_et_pw, "654321");
        click(forget, R.id.forget_submit);
        // The forget screen closing marks the accepted reset, which also logs the member in, as
        // the checks below show.
        waitUntil("the reset", forget::isFinishing);

        assertTrue(MApplication.islogin);
        assertEquals(MOBILE, MApplication.user.userId);
        assertEquals(MApplication.user.cuId, storedUser().cuId);
        assertTrue(login.isFinishing());

        // Logs out through settings so the second login checks the new password rather than an
        // existing session.
        logOut();
        LoginActivity again = launch(LoginActivity.class);
        type(again, R.id.login_et_account, MOBILE);
        type(again, R.id.login_et_pw, "654321");
        click(again, R.id.login_submit);
        waitUntil("login with the new password", () -> MApplication.islogin);
        assertEquals(MOBILE, MApplication.user.userId);
    }

    @Test
    public void anEmptyOrMalformedPhoneOrAMissingFieldSendsNothing() {
        LoginActivity login = launch(LoginActivity.class);
        assertToast(login, R.id.login_submit, BAD_PHONE);
        // Ten digits, one short of a mobile number.
        type(login, R.id.login_et_account, "1380000000");
        type(login, R.id.login_et_pw, PASSWORD);
        assertToast(login, R.id.login_submit, BAD_PHONE);
        type(login, R.id.login_et_account, MOBILE);
        // A password of one space counts as no password.
        type(login, R.id.login_et_pw, " ");
        assertToast(login, R.id.login_submit, "请输入密码");

        RegisterActivity register = launch(RegisterActivity.class);
        assertToast(register, R.id.register_get_code, BAD_PHONE);
        assertToast(register, R.id.register, BAD_PHONE);
        // Eleven digits that begin with 2, which is rejected as well.
        type(register, R.id.register_phone, "23911112222");
        assertToast(register, R.id.register_get_code, BAD_PHONE);
        assertToast(register, R.id.register, BAD_PHONE);
        type(register, R.id.register_phone, NEW_MOBILE);
        assertToast(register, R.id.register, "请输入验证码");
        type(register, R.id.register_code, "123456");
        assertToast(register, R.id.register, "请输入密码");

        ForgetActivity forget = launch(ForgetActivity.class);
        assertToast(forget, R.id.forget_get_code, BAD_PHONE);
        assertToast(forget, R.id.forget_submit, BAD_PHONE);
        // Twelve digits, one too many.
        type(forget, R.id.forget_phone, "138000000001");
        assertToast(forget, R.id.forget_get_code, BAD_PHONE);
        assertToast(forget, R.id.forget_submit, BAD_PHONE);
        type(forget, R.id.forget_phone, MOBILE);
        assertToast(forget, R.id.forget_submit, "请输入验证码");
        type(forget, R.id.forget_code, "123456");
        assertToast(forget, R.id.forget_submit, "请输入密码");

        // Lets pending work finish before checking that no code was issued and nobody logged in.
        settle();
        assertNull(ChargingServer.smsCode(NEW_MOBILE));
        assertNull(ChargingServer.smsCode(MOBILE));
        assertFalse(MApplication.islogin);
        assertEquals("获取验证码", text(register, R.id.register_get_code));
    }

    @Test
    public void aRefusedCodeOrPasswordShowsTheServersMessageAndStaysLoggedOut() throws DbException {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.register_phone, MOBILE);
        click(register, R.id.register_get_code);
        // MOBILE is already registered, so the code request is refused and the button stays
        // unlocked.
        waitUntil("the refusal", () -> "该手机号已注册，请直接登录".equals(toast()));
        assertEquals("获取验证码", text(register, R.id.register_get_code));
        assertTrue(register.findViewById(R.id.register_get_code).isClickable());

        type(register, R.id.register_phone, NEW_MOBILE);
        click(register, R.id.register_get_code);
        waitUntil("the code", () -> SENT.equals(toast()));
        type(register, R.id.register_code, wrong(ChargingServer.smsCode(NEW_MOBILE)));
        type(register, R.id.register_et_pw, "abc123");
        click(register, R.id.register_agreement);
        click(register, R.id.register);
        waitUntil("the wrong code", () -> "验证码错误".equals(toast()));

        ForgetActivity forget = launch(ForgetActivity.class);
        type(forget, R.id.forget_phone, MOBILE);
        click(forget, R.id.forget_get_code);
        waitUntil("the code", () -> SENT.equals(toast()));
        type(forget, R.id.forget_code, wrong(ChargingServer.smsCode(MOBILE)));
        type(forget, R.id.forget_et_pw, "654321");
        click(forget, R.id.forget_submit);
        waitUntil("the wrong code", () -> "验证码错误".equals(toast()));

        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_et_account, MOBILE);
        // The test expects 654321 to be refused for the seeded member, whose password this test
        // never resets.
        type(login, R.id.login_et_pw, "654321");
        click(login, R.id.login_submit);
        waitUntil("the wrong password", () -> "密码错误".equals(toast()));

        // No screen closed, nobody is logged in and no user row was written.
        assertFalse(register.isFinishing() || forget.isFinishing() || login.isFinishing());
        assertFalse(MApplication.islogin);
        assertNull(storedUser());
    }

    @Test
    public void noNetworkAnswerShowsTheNetworkMessage() throws IOException {
        ProxySelector before = ProxySelector.getDefault();
        // Port 0 binds any free port; closing it at once leaves a local address where nothing
        // listens.
        ServerSocket socket = new ServerSocket(0);
        InetSocketAddress closed = new InetSocketAddress("127.0.0.1", socket.getLocalPort());
        socket.close();
        // Every request goes to a port nobody listens on: the connection is refused.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, closed));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            RegisterActivity register = launch(RegisterActivity.class);
            type(register, R.id.register_phone, NEW_MOBILE);
            click(register, R.id.register_get_code);
            waitUntil("the failure", () -> "网络异常请稍后重试".equals(toast()));
            assertEquals("获取验证码", text(register, R.id.register_get_code));

            LoginActivity login = launch(LoginActivity.class);
            type(login, R.id.login_et_account, MOBILE);
            type(login, R.id.login_et_pw, PASSWORD);
            // Clears the register screen's identical toast so the wait below can only match the
            // login failure.
            ShadowToast.reset();
            click(login, R.id.login_submit);
            waitUntil("the failure", () -> "网络异常请稍后重试".equals(toast()));
            assertFalse(login.isFinishing());
            assertFalse(MApplication.islogin);
        } finally {
            // Puts back the earlier proxy selector so later tests reach the stub server again.
            ProxySelector.setDefault(before);
        }
    }

    /**
     * Resets recorded toasts so the check reads only this click's toast. The check is immediate,
     * so it fits only toasts shown during the click itself.
     */
    private static void assertToast(Activity activity, int button, String message) {
        ShadowToast.reset();
        click(activity, button);
        assertEquals(message, toast());
    }

    private static String wrong(String code) {
        // Always differs from the real code: 000000, or 111111 when the real code is 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    private static User storedUser() throws DbException {
        // The first stored User row, or null when the table is empty, as the refusal test expects.
        return DbManagerImpl.getInstance(MApplication.getDbConfig()).findFirst(User.class);
    }

    /** Logs out as the settings screen does. */
    private static void logOut() {
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.setting_logout);
        // Confirms the logout dialog with its positive button.
        press(AlertDialog.BUTTON_POSITIVE);
    }
}
