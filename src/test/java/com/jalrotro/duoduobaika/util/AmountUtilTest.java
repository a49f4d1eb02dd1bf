package com.jalrotro.duoduobaika.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmountUtilTest {

    @Test
    public void add2_sumsWithTwoDecimals() {
        assertEquals("105.50", AmountUtil.add2("100", "5.5"));
        // 总金额 = 应还金额 + (罚息 + 逾期费)
        assertEquals("107.00", AmountUtil.add2("100.00", AmountUtil.add2("5.00", "2.00")));
        assertEquals("0.30", AmountUtil.add2("0.1", "0.2"));
        // 0.005 must come out as 0.01, so the two-decimal result rounds the half upward;
        // truncating or half-even rounding gives 0.00.
        assertEquals("0.01", AmountUtil.add2("0.005", "0"));
    }

    @Test
    public void add2_countsEmptyNullAndBlankAsZero() {
        assertEquals("0.00", AmountUtil.add2("", ""));
        assertEquals("2.50", AmountUtil.add2(null, "2.5"));
        // Blank input counts as zero and padded numbers are trimmed before adding.
        assertEquals("3.00", AmountUtil.add2(" 3 ", " "));
    }
}
