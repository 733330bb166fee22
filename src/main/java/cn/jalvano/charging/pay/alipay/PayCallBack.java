/*
 * Payment result callback: subclasses must handle success, while errors are ignored unless
 * payError is overridden.
 */
package cn.jalvano.charging.pay.alipay;

public abstract class PayCallBack {
    public abstract void paySuccess();
    public void payError(String error,int type){}
}
