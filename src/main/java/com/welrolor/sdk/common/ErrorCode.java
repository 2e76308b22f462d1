/*
 * Maps the SDK's negative error codes to short Chinese messages; any other code, including zero or
 * a positive one, gets the unknown-error text.
 */
package com.welrolor.sdk.common;

public class ErrorCode {
    public static final int INVALID_PARAMS = -2; // 参数错误
    public static final int NETWORK_ERROR = -3; // 网络错误
    public static final int RECHARGE_ORDER_FAILED = -4; // 下单失败
    public static final int PAY_FAILED = -5; // 支付失败

    /**
     * Example: getMsg(-3) returns the network-error message, while getMsg(-1) matches no case and
     * keeps the default.
     */
    public static String getMsg(int code) {
        String msg = "未知错误。";
        switch (code) {
            case INVALID_PARAMS:
                msg = "参数错误。";
                break;
            case NETWORK_ERROR:
                msg = "网络错误。";
                break;
            case RECHARGE_ORDER_FAILED:
                msg = "下单失败。";
                break;
            case PAY_FAILED:
                msg = "支付失败。";
                break;
        }
        return msg;
    }
}
