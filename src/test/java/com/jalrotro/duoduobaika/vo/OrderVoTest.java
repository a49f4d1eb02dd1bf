package com.jalrotro.duoduobaika.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderVoTest {

    private final Gson gson = new Gson();

    @Test
    public void lendAmount_givenWinsElsePenaltyPlusPerPay() {
        // A given lendAmount is returned as sent, without two-decimal formatting.
        assertEquals("999", gson.fromJson(
                "{\"lendAmount\":\"999\",\"penaltyAmount\":\"5\",\"perPayMoney\":\"100\"}", OrderVo.class)
                .getLendAmount());
        // Without it the value is penaltyAmount + perPayMoney to two decimals: 5 + 100 = 105.00.
        assertEquals("105.00", gson.fromJson(
                "{\"penaltyAmount\":\"5\",\"perPayMoney\":\"100\"}", OrderVo.class).getLendAmount());
        // An explicit null counts as missing, and a missing penalty as zero.
        assertEquals("100.00", gson.fromJson(
                "{\"lendAmount\":null,\"perPayMoney\":\"100\"}", OrderVo.class).getLendAmount());
        assertEquals("0.00", gson.fromJson("{}", OrderVo.class).getLendAmount());
    }

    @Test
    public void missingFields_readAsEmptyForTheScreens() {
        // Explicit nulls and absent fields must both read as "" or an empty list; status defaults
        // to 0.
        OrderVo vo = gson.fromJson("{\"statusStr\":null,\"historyList\":null}", OrderVo.class);
        assertEquals(0, vo.getStatus());
        assertEquals("", vo.getStatusStr());
        assertEquals("", vo.getId());
        assertEquals("", vo.getUserCardType());
        assertEquals("", vo.getUserCardCode());
        assertEquals("", vo.getDateTime());
        assertTrue(vo.getHistoryList().isEmpty());
    }
}
