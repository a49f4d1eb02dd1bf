/*
 * Holds three amount values as strings. Each getter turns a null field into an empty string, so a
 * field that was never set reads as "". Setters store whatever is passed, including null.
 */
package com.jalrotro.duoduobaika.vo;

public class CancelOrderVo {
    private String perPayMoney;
    private String penaltyAmount;
    private String lateMoney;

    public String getPerPayMoney() {
        return perPayMoney == null ? "" : perPayMoney;
    }

    public void setPerPayMoney(String perPayMoney) {
        this.perPayMoney = perPayMoney;
    }

    public String getPenaltyAmount() {
        return penaltyAmount == null ? "" : penaltyAmount;
    }

    public void setPenaltyAmount(String penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public String getLateMoney() {
        return lateMoney == null ? "" : lateMoney;
    }

    public void setLateMoney(String lateMoney) {
        this.lateMoney = lateMoney;
    }
}
