/*
 * Holds five int status flags with plain getters and setters. Each flag defaults to 0 when never
 * set, and any int passed in is stored and returned unchanged, with no range check.
 */
package com.jalrotro.duoduobaika.vo;

public class PerfectInfoStatusVo {
    /**
     * Nothing in this class gives meaning to particular values, so which numbers count as done is
     * decided by the code that reads them.
     */
    private int isZhima;
    private int isVerified;
    private int isCard;
    private int isOperator;
    private int isPhone;

    public int getIsZhima() {
        return isZhima;
    }

    public void setIsZhima(int isZhima) {
        this.isZhima = isZhima;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public int getIsCard() {
        return isCard;
    }

    public void setIsCard(int isCard) {
        this.isCard = isCard;
    }

    public int getIsOperator() {
        return isOperator;
    }

    public void setIsOperator(int isOperator) {
        this.isOperator = isOperator;
    }

    public int getIsPhone() {
        return isPhone;
    }

    public void setIsPhone(int isPhone) {
        this.isPhone = isPhone;
    }
}
