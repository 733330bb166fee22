/*
 * Shows the fixed invoice-rules layout under its title; it keeps no state and handles no input of
 * its own.
 */
package cn.jalvano.charging.ui.activity;

import android.os.Bundle;

import cn.jalvano.charging.R;
import cn.jalvano.charging.base.MBaseActivity;

/**
 * 发票说明: the rules for applying for an invoice.
 */
public class TicketDoubtActivity extends MBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_ticket_doubt);
        setTitleText(R.string.ticket_doubt_title);
    }
}
