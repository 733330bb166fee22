/*
 * Holds app-wide constants: list and model data-type codes, payment channel codes, charger status
 * codes, a share path name, key strings and the payment callback URL.
 */
package cn.jalvano.charging.app;

import cn.jalvano.charging.net.NetAddress;

public class Constant {
	public static final boolean DEBUG = false ;
	public static final  int  DATATYPE_LIST   = 10;
	public static final  int  DATATYPE_MODEL  = 11;
	public static final  int  DATATYPE_NONE  = 12;// NULL
	public static final String SHAREPATH ="dk_share";
	public static final String KEY="YOUR_KEY";  //秘钥
	public final static int ALIPAY = 1;//第三方支付
	public final static int WXPAY = 6;
	public final static int UPAY = 9;
	public static final String PAY_KEY = "YOUR_PAY_KEY";

	public static final   int CHARGE_ING    = 1;//充电中
	public static final   int CHARGE_FREE  =  2;//空闲
	public static final   int CHARGE_BROKEN = 3;//故障
	
	/**
	 * Yields "01" when DEBUG is true and "00" otherwise, so with DEBUG set to false it returns
	 * "00".
	 */
	public static final String getUppayMode() {
		return DEBUG ? "01" : "00";
	}
	
	/**
	 * Evaluated once when Constant is first loaded, so it keeps whatever NetAddress.GetPayUrl()
	 * returned at that moment.
	 */
	public static final String PAYBACKURL = NetAddress.GetPayUrl()+"integrationNotifyUrlController.htm";
}
