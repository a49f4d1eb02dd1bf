package com.jalrotro.duoduobaika.util;

public class StringUtils {

    /**
     * null 或空字符串
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
