/*
 * Hashes UTF-8 text with MD5 into a lowercase hex string.
 */
package org.norvotec.module.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

    /**
     * 计算字符串（UTF-8）的MD5，返回32位小写十六进制
     */
    public static String toMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits and prints negative bytes unsigned: -1 gives
                // ff and 10 gives 0a.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
