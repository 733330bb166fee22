/*
 * Two integer request-type codes, 1 and 2, passed with network calls to tell the server which flow
 * a request belongs to.
 */
package cn.jalvano.charging.net;

public class NetRequestCode {

    public static final int FORGETTYPE = 1;
    public static final int REGISTERTYPE = 2 ;
}
