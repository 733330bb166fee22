/*
 * Robolectric tests drive the wallet from the app's home screen: each test logs in, opens the
 * wallet through the drawer and, in most cases, its recharge screen, then checks toasts, the shown
 * and stored balance and the history list. The helper recharge keeps the wallet screen in a field,
 * so tests can reach back to it after the recharge screen opens or finishes. The expected figures
 * build on one starting state: a balance of 732.65 and nine history rows, which a paid top-up of
 * 50 turns into 782.65 and ten rows.
 */
package cn.jalvano.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.jalvano.charging.adapter.ChargeDetailAdapter;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.ui.activity.ChargeDetailActivity;
import cn.jalvano.charging.ui.activity.HomeActivity;
import cn.jalvano.charging.ui.activity.MyWalletActivity;
import cn.jalvano.charging.ui.activity.ReChargeActivity;
import cn.jalvano.charging.ui.model.entity.ChargeOrder;

import com.alipay.sdk.app.PaidAlipay;
import com.unionpay.uppay.PayActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The wallet's balance, recharging and the history, from the app's start. */
public class WalletTest extends AppTest {

    /**
     * Set by recharge or directly in a test; later steps click on it to read the balance or open
     * the history.
     */
    private MyWalletActivity wallet;

    /** From the start, logged in, through the drawer's wallet to its recharge screen. */
    private ReChargeActivity recharge() {
        HomeActivity home = startApp();
        logIn();
        click(home, R.id.nav_wallet);
        wallet = next(home, MyWalletActivity.class);
        click(wallet, R.id.my_wallet_submit);
        return next(wallet, ReChargeActivity.class);
    }

    @Test
    public void aPresetAmountByAlipayMakesTheOrderAndTheStandInAnswersUnpaid() {
        ReChargeActivity recharge = recharge();
        // Read on the wallet screen before any payment, as the baseline the later balance checks
        // compare against.
        assertEquals("¥732.65", text(wallet, R.id.my_wallet_money));
        click(recharge, R.id.rb1);
        // Choosing rb1 fills the price field with 100, so the order needs no typed amount.
        assertEquals("100", text(recharge, R.id.recharge_price));
        click(recharge, R.id.recharge_alipay);
        click(recharge, R.id.recharge_submit);
        waitUntil("the payment", () -> "您取消了支付或支付失败".equals(toast()));
        // An unpaid answer keeps the recharge screen open and leaves the stored balance at its
        // start value.
        assertFalse(recharge.isFinishing());
        assertEquals("732.65", MApplication.user.balance);
    }

    @Test
    public void aTypedAmountByUnionPayOpensItsPaymentScreenWhichAnswersUnpaid() {
        ReChargeActivity recharge = recharge();
        type(recharge, R.id.recharge_price, "35");
        click(recharge, R.id.recharge_unipay);
        // Consumes the activities started so far, so the one queued after submit is the payment
        // screen.
        while (shadowOf(recharge).getNextStartedActivity() != null) {
            // the screens started so far
        }
        click(recharge, R.id.recharge_submit);
        // Peeks rather than gets, so the intent stays queued for the next line to take.
        waitUntil("the payment screen", () -> shadowOf(recharge).peekNextStartedActivity() != null);
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Robolectric does not deliver results between activities by itself, so the payment screen
        // is built from the same intent and its result code and data are handed back to the
        // recharge screen below.
        Activity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        shadowOf(recharge).receiveResult(pay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        assertEquals("用户取消了支付", toast());
        assertEquals("732.65", MApplication.user.balance);
    }

    @Test
    public void aPaidTopUpGrowsTheBalanceOnTheServerThroughTheNotifyAddress() {
        PaidAlipay.set(true);
        ReChargeActivity recharge = recharge();
        // rb2 gives the amount 50 that the checks below expect: 732.65 + 50 = 782.65.
        click(recharge, R.id.rb2);
        click(recharge, R.id.recharge_alipay);
        click(recharge, R.id.recharge_submit);
        waitUntil("the payment", () -> "充值成功！".equals(toast()));
        assertTrue(recharge.isFinishing());
        assertEquals("782.65", MApplication.user.balance);

        click(wallet, R.id.my_wallet_charge_detail);
        ChargeDetailActivity detail = next(wallet, ChargeDetailActivity.class);
        ListView list = (ListView) detail.findViewById(R.id.charge_detail_list);
        // Ten rows: the nine of the starting history plus this top-up, which is listed first.
        waitUntil("the history", () -> list.getAdapter().getCount() == 10);
        ChargeOrder top = (ChargeOrder) list.getAdapter().getItem(0);
        assertEquals(50, top.tradePrice);
        assertEquals("782.65", top.balance);
    }

    @Test
    public void theHistoryListsTopUpsAndChargeDeductions() {
        HomeActivity home = startApp();
        logIn();
        click(home, R.id.nav_wallet);
        wallet = next(home, MyWalletActivity.class);
        click(wallet, R.id.my_wallet_charge_detail);
        ChargeDetailActivity detail = next(wallet, ChargeDetailActivity.class);
        ListView list = (ListView) detail.findViewById(R.id.charge_detail_list);
        // Nine rows, as no top-up has been made in this test.
        waitUntil("the history", () -> list.getAdapter().getCount() == 9);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Renders each row with no recycled view and joins its texts, so the checks below
            // match a row's lines in order: business, payment way, time, signed amount.
            all.append(texts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(all.toString(), all.toString().contains("账户充值\n支付宝支付\n2026-11-05T12:05:00\n+200"));
        assertTrue(all.toString(), all.toString().contains("账户充值\n银联支付\n2026-09-20T18:40:00\n+300"));
        // Deduction rows are matched by their two labels only.
        assertTrue(all.toString(), all.toString().contains("充电扣费\n系统扣费\n"));
    }

    @Test
    public void anAmountAndAPaymentWayAreNeeded() {
        ReChargeActivity recharge = recharge();
        click(recharge, R.id.rb3);
        click(recharge, R.id.recharge_submit);
        assertEquals("请选择支付方式", toast());
        type(recharge, R.id.recharge_price, "0");
        click(recharge, R.id.recharge_alipay);
        click(recharge, R.id.recharge_submit);
        assertEquals("请输入正确的充值金额", toast());
    }

    @Test
    public void aLostNetworkIsToldOnce() {
        ReChargeActivity recharge = recharge();
        click(recharge, R.id.rb1);
        click(recharge, R.id.recharge_alipay);
        loseNetwork(MEMBER_HOST);       // the payment server out of reach
        assertToldOnce(LOST, () -> click(recharge, R.id.recharge_submit));
        // With every host unreachable, the submit and then opening the history must each still
        // tell LOST only once.
        loseNetwork();
        assertToldOnce(LOST, () -> click(recharge, R.id.recharge_submit));
        click(wallet, R.id.my_wallet_charge_detail);
        assertToldOnce(LOST, () -> next(wallet, ChargeDetailActivity.class));
    }

    @Test
    public void theHistoryLabelsEachRowByItsBusinessAndPaymentWay() {
        // Rows are built directly, without the server, to check the adapter's labels: 202 with
        // type 2 reads as a charge deduction, 201 with payment method 6 as a WeChat top-up, and
        // another business with type 2 takes its content as title.
        ChargeOrder deduction = order(202, 0, 2, "充电订单E202611121610007");
        ChargeOrder wechat = order(201, 6, 1, "");
        ChargeOrder other = order(203, 0, 2, "退款");
        ChargeDetailAdapter adapter = new ChargeDetailAdapter(app(), Arrays.asList(deduction, wechat, other));
        FrameLayout parent = new FrameLayout(app());
        // Type 2 gives a minus sign and type 1 a plus, and the time line is empty because
        // createDatetimeS is empty.
        assertEquals("充电扣费\n系统扣费\n\n-12\n", texts(adapter.getView(0, null, parent)));
        assertEquals("账户充值\n微信支付\n\n+12\n", texts(adapter.getView(1, null, parent)));
        assertEquals("退款\n系统扣费\n\n-12\n", texts(adapter.getView(2, null, parent)));
    }

    /**
     * Price and time are fixed, 12 and empty, so only the three label fields and the content
     * differ between rows.
     */
    private static ChargeOrder order(int businessSystem, int paymentMethod, int type, String content) {
        ChargeOrder o = new ChargeOrder();
        o.businessSystem = businessSystem;
        o.paymentMethod = paymentMethod;
        o.type = type;
        o.content = content;
        o.tradePrice = 12;
        o.createDatetimeS = "";
        return o;
    }
}
