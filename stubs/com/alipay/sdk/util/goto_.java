// Stand-in for the payment SDK's util class goto_ (com.alipay.sdk.util), which is not served: a random string of n chars.
package com.alipay.sdk.util;

import java.security.SecureRandom;

public class goto_ {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String do__15(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
