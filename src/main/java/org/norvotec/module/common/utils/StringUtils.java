/*
 * Null-safe blank test built on String.isBlank, which needs Java 11.
 */
package org.norvotec.module.common.utils;

public class StringUtils {

    /**
     * 字符串为null、空或只含空白字符时返回true
     */
    public static boolean isBlank(String text) {
        return text == null || text.isBlank();
    }
}
