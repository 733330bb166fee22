package cn.jalvano.libs.tools;

import java.util.regex.Pattern;

/**
 * Stand-in for the maker's library cn.jalvano.libs (not available): input checks. A mainland China
 * mobile number is 11 digits starting with 1; numeric means one or more digits 0-9 and nothing else.
 */
public class StringUtil {
    private static final Pattern MOBILE = Pattern.compile("1[0-9]{10}");
    private static final Pattern DIGITS = Pattern.compile("[0-9]+");

    public static boolean isPhone(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isPhoneNumberValid(String s) {
        return isPhone(s);
    }

    public static boolean isNumeric(String s) {
        return s != null && DIGITS.matcher(s).matches();
    }
}
