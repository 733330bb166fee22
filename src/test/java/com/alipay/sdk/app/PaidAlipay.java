package com.alipay.sdk.app;

/** Test code only: sets the Alipay stand-in to paid or unpaid. */
public final class PaidAlipay {

    private PaidAlipay() {
    }

    public static void set(boolean paid) {
        PayTask.paid = paid;
    }
}
