package com.jalrotro.duoduobaika.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountUtil {

    /**
     * 两个金额相加，保留两位小数；空字符串或 null 按 0 计
     */
    public static String add2(String v1, String v2) {
        return toDecimal(v1).add(toDecimal(v2)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }
}
