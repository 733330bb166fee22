/*
 * Drives the invoice screens end to end under Robolectric, through the helpers the test base class
 * provides. The main path runs from home to the wallet, the wallet's title-bar popup, the invoice
 * screen, its help page, the application form and the history. The other tests launch single
 * screens directly. They check the 200 threshold, the order in which the form asks for its fields,
 * the history's row recycling and the lost-network message. Most tests log in first; the threshold
 * and form tests do not.
 */
package cn.jalvano.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jalvano.charging.ui.activity.HomeActivity;
import cn.jalvano.charging.ui.activity.MyWalletActivity;
import cn.jalvano.charging.ui.activity.OpenTicketActivity;
import cn.jalvano.charging.ui.activity.TicketActivity;
import cn.jalvano.charging.ui.activity.TicketDoubtActivity;
import cn.jalvano.charging.ui.activity.TicketsHistoryActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The amount open to invoicing, applying, the history and the help, from the app's start. */
public class InvoicesTest extends AppTest {

    @Test
    public void applyForTheWholeAmountThenTheHistoryShowsItPending() {
        HomeActivity home = startApp();
        logIn();
        click(home, R.id.nav_wallet);
        MyWalletActivity wallet = next(home, MyWalletActivity.class);
        titleButton(wallet).performClick();
        // The wallet's title button opens a popup window, which Robolectric's window manager
        // shadow records as a view. The last view it holds is the newest, so the popup's item is
        // looked up there.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(wallet.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.pop_my_walet).performClick();
        TicketActivity ticket = next(wallet, TicketActivity.class);
        waitUntil("the amount", () -> text(ticket, R.id.ticket_money).equals("¥217.35"));
        // 217.35 is at least 200, so the screen offers the application.
        assertEquals("可申请", text(ticket, R.id.ticket_tips));

        titleButton(ticket).performClick();
        TicketDoubtActivity help = next(ticket, TicketDoubtActivity.class);
        assertTrue(texts(help.getWindow().getDecorView()).contains("满200元才可申请开发票"));

        click(ticket, R.id.ticket_to_open);
        OpenTicketActivity open = next(ticket, OpenTicketActivity.class);
        assertEquals("217.35元", text(open, R.id.open_ticket_money));
        fill(open, "陈晓", "13800000000", "chenxiao@example.com", "陈晓", "成都市武侯区天府大道北段1700号");
        click(open, R.id.person_submit);
        waitUntil("the application", () -> open.isFinishing());
        assertEquals("您已申请开发票，请耐心等待", toast());

        // Pausing and resuming the invoice screen makes it show the amount again, which the
        // application has brought down to 0.00, now below 200.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(ticket);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(ticket);
        waitUntil("the amount left", () -> text(ticket, R.id.ticket_money).equals("¥0.00"));
        assertEquals("暂不可开", text(ticket, R.id.ticket_tips));
        click(ticket, R.id.ticket_to_open);
        assertEquals("满200才可开发票，请继续使用吧~", toast());

        click(ticket, R.id.ticket_history);
        TicketsHistoryActivity history = next(ticket, TicketsHistoryActivity.class);
        ListView list = (ListView) history.findViewById(R.id.tickets_history_list);
        // The history lists the new application first, still pending, then the one issued before
        // it.
        waitUntil("the invoices", () -> list.getAdapter().getCount() == 2);
        String pending = texts(list.getAdapter().getView(0, null, list));
        String issued = texts(list.getAdapter().getView(1, null, list));
        // texts gives the row's texts, each followed by a newline, so the prefix pins the amount
        // and the state in that order.
        assertTrue(pending, pending.startsWith("217.35元\n开票中\n"));
        assertTrue(issued, issued.startsWith("50.0元\n已开票\n2026-10-28T14:00:00\n"));
        assertTrue(issued, issued.endsWith("51002600000012345678\n快递\n顺丰快递\n快递单号\nSF1234567890123\n"));
    }

    @Test
    public void pullingTheHistoryDownShowsANewApplicationAndARecycledRowItsOwnCourier() {
        logIn();
        TicketsHistoryActivity history = launch(TicketsHistoryActivity.class);
        ListView list = (ListView) history.findViewById(R.id.tickets_history_list);
        waitUntil("the invoices", () -> list.getAdapter().getCount() == 1);
        OpenTicketActivity open = launch(OpenTicketActivity.class,
                new Intent(app(), OpenTicketActivity.class).putExtra("money", "100"));
        fill(open, "陈晓", "13800000000", "chenxiao@example.com", "陈晓", "成都");
        click(open, R.id.person_submit);
        waitUntil("the application", open::isFinishing);
        pullDown(list);
        waitUntil("the invoices again", () -> list.getAdapter().getCount() == 2);
        // Row 1 is built fresh and then handed back as the convert view for row 0, as a ListView
        // recycles rows. The pending row must not keep the issued row's courier text.
        View issued = list.getAdapter().getView(1, null, list);
        String pending = texts(list.getAdapter().getView(0, issued, list));
        assertFalse(pending, pending.contains("顺丰快递"));
    }

    @Test
    public void aLostNetworkIsToldOnce() {
        logIn();
        loseNetwork();
        // Each screen shows the lost-network message once, on launch.
        assertToldOnce(LOST, () -> launch(TicketActivity.class));
        assertToldOnce(LOST, () -> launch(TicketsHistoryActivity.class));
    }

    @Test
    public void belowTwoHundredTheFormIsRefused() {
        TicketActivity ticket = launch(TicketActivity.class);
        // success receives the amount as the screen's data callback. An empty amount gets its own
        // refusal rather than the threshold one.
        ticket.success("");
        click(ticket, R.id.ticket_to_open);
        assertEquals("您没有可开发票余额", toast());
        // 199.99 is just under the threshold and 200 just reaches it, so both sides of the bound
        // are checked.
        ticket.success("199.99");
        assertEquals("暂不可开", text(ticket, R.id.ticket_tips));
        click(ticket, R.id.ticket_to_open);
        assertEquals("满200才可开发票，请继续使用吧~", toast());
        ticket.success("200");
        assertEquals("可申请", text(ticket, R.id.ticket_tips));
        click(ticket, R.id.ticket_to_open);
        // The amount reaches the form unchanged, as the "money" extra.
        assertEquals("200", next(ticket, OpenTicketActivity.class).getIntent().getStringExtra("money"));
    }

    @Test
    public void theFormNeedsEachFieldInTurnAndOneBoxOfEachPair() {
        // Without a "money" extra the form finishes at once.
        assertTrue(launch(OpenTicketActivity.class).isFinishing());
        OpenTicketActivity open = launch(OpenTicketActivity.class,
                new Intent(app(), OpenTicketActivity.class).putExtra("money", "300"));
        // A title of only a space counts as missing, and fill leaves the other four fields empty.
        fill(open, " ");
        click(open, R.id.person_submit);
        assertEquals("请输入抬头名称", toast());
        String[] form = {"陈晓", "13800000000", "a@example.com", "陈晓", "成都"};
        // refusals[i] is the message when only the first i fields are filled; index 0 is never
        // read, as the loop starts at 1. For i = 2, title and phone are filled, so the missing
        // email is refused.
        String[] refusals = {"", "请输入电话号码", "请输入Email地址", "请输入快递接收人姓名", "请输入邮件地址"};
        // The loop stops at four fields, so the form is never submitted complete here.
        for (int i = 1; i < form.length; i++) {
            fill(open, Arrays.copyOf(form, i));
            click(open, R.id.person_submit);
            assertEquals(refusals[i], toast());
        }
        // Each row checks its own box and clears the other of its pair, so exactly one of cb_elec
        // or cb_service and one of cb_personal or cb_company is checked.
        click(open, R.id.open_ticket_elec);
        click(open, R.id.open_ticket_personal);
        assertTrue(checked(open, R.id.open_ticket_cb_elec) && !checked(open, R.id.open_ticket_cb_service));
        assertTrue(checked(open, R.id.open_ticket_cb_personal) && !checked(open, R.id.open_ticket_cb_company));
        click(open, R.id.open_ticket_company);
        assertTrue(!checked(open, R.id.open_ticket_cb_personal) && checked(open, R.id.open_ticket_cb_company));
    }

    private static void fill(Activity open, String... values) {
        // The five fields in the form's order: title, phone, email, recipient and address. values
        // fill them from the front, and any field past the last value is typed empty, which also
        // clears what an earlier call left.
        int[] ids = {R.id.open_ticket_title, R.id.open_ticket_tel, R.id.open_ticket_email,
                R.id.open_ticket_post_name, R.id.open_ticket_post_addr};
        for (int i = 0; i < ids.length; i++) {
            type(open, ids[i], i < values.length ? values[i] : "");
        }
    }

    private static boolean checked(Activity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    /** The button the screen puts at the right of its title bar. */
    private static View titleButton(Activity activity) {
        // base_right holds the title bar's right-hand button as its first child.
        return ((ViewGroup) activity.findViewById(R.id.base_right)).getChildAt(0);
    }
}
