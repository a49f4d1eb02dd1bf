/*
 * Carries a renewal day value and a renewal money value as strings. Both getters replace null with
 * an empty string, while setters keep whatever is passed.
 */
package com.jalrotro.duoduobaika.vo;

public class DelayVo {
    private String renewalDay;
    private String renewalMoney;

    public String getRenewalDay() {
        return renewalDay == null ? "" : renewalDay;
    }

    public void setRenewalDay(String renewalDay) {
        this.renewalDay = renewalDay;
    }

    public String getRenewalMoney() {
        return renewalMoney == null ? "" : renewalMoney;
    }

    public void setRenewalMoney(String renewalMoney) {
        this.renewalMoney = renewalMoney;
    }
}
