/*
 * Numeric result codes from the server: zero means success and the errors lie in the 20000 range.
 */
package cn.jalvano.charging.net;

public class ResponseCode {
    public static final int SUCCESS = 0;
    /**
     * The names count from 10001 but the values start at 20001; each next constant adds one, so
     * Err10009 is 20009.
     */
    public static final int Err10001 = 20001;
    public static final int Err10002 = Err10001 + 1 ;
    public static final int Err10003 = Err10002 + 1 ;
    public static final int Err10004 = Err10003 + 1 ;
    public static final int Err10005 = Err10004 + 1 ;
    public static final int Err10006 = Err10005 + 1 ;
    public static final int Err10007 = Err10006 + 1 ;
    public static final int Err10008 = Err10007 + 1 ;
    public static final int Err10009 = Err10008 + 1 ;
    public static final int Err10010 = 20010;
    /**
     * A second run starts here: Err10011 to Err10013 are 20100 to 20102.
     */
    public static final int Err10011 = 20100;
    public static final int Err10012 = Err10011 + 1 ;
    public static final int Err10013 = Err10012 + 1 ;
    public static final int Err10014  = 20000;
}
