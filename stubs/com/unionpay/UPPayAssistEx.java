// Stand-in for the UnionPay payment SDK (not served by any registry): billing cannot happen here.
// startPayByJAR opens the payment screen for the caller's result (request code 10), and that
// screen answers unpaid (see com.unionpay.uppay.PayActivity).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    private UPPayAssistEx() {
    }

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                     String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, payActivity), 10);
    }
}
