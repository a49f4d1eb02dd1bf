/*
 * Plain holder for three strings: an id, an amount and a time limit. Unlike the other value
 * classes here, its getters apply no defaults and return null for any field never set.
 */
package com.jalrotro.duoduobaika.vo;

public class IndexLimit {

    private String limitId;
    private String money;
    private String timeLimit;

    public String getLimitId() {
        return limitId;
    }

    public void setLimitId(String limitId) {
        this.limitId = limitId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }
}
