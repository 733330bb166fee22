/*
 * Static network settings: a sixty-second timeout, a retry limit of three, and the three fixed
 * service base URLs, each returned by its own getter rather than held in a field.
 */
package cn.jalvano.charging.net;

public class NetAddress {
    public static final int NetTimeOut = 60 * 1000;//ms
    public static final int MaxRetryCount = 3;//次数
        
    public static String getUrl(){
        return "http://membercenter.charging.example:11080/membercenter/";
    }
    
    public static String GetPayUrl(){
        return "http://payment.charging.example:8060/payment/";
    }

    public static String GetBaseUrl(){
        return "http://www.charging.example/?c=mobile";
    }
}
