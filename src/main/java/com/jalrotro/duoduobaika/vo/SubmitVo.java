/*
 * Holds six string values: an equipment name, two amounts, a day value, and a card code and name.
 * Every getter maps null to an empty string, so an unset field and one set to "" read the same.
 * Setters store values unchanged, without trimming or validation.
 */
package com.jalrotro.duoduobaika.vo;

public class SubmitVo {

    private String equipmentName;
    private String penaltyAmount;
    private String perPayMoney;
    private String performanceDay;
    private String userCardCode;
    private String userCardName;

    public String getEquipmentName() {
        return equipmentName==null?"":equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    /**
     * The penalty and per-pay amounts are kept as text, and this class does no arithmetic on them.
     * Any summing, as in OrderVo, happens elsewhere.
     */
    public String getPenaltyAmount() {
        return penaltyAmount==null?"":penaltyAmount;
    }

    public void setPenaltyAmount(String penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public String getPerPayMoney() {
        return perPayMoney==null?"":perPayMoney;
    }

    public void setPerPayMoney(String perPayMoney) {
        this.perPayMoney = perPayMoney;
    }

    /**
     * performanceDay is returned exactly as stored and is never parsed to a number, unlike the
     * Integer getters in RealNameInfoVo.
     */
    public String getPerformanceDay() {
        return performanceDay==null?"":performanceDay;
    }

    public void setPerformanceDay(String performanceDay) {
        this.performanceDay = performanceDay;
    }

    public String getUserCardCode() {
        return userCardCode==null?"":userCardCode;
    }

    public void setUserCardCode(String userCardCode) {
        this.userCardCode = userCardCode;
    }

    public String getUserCardName() {
        return userCardName==null?"":userCardName;
    }

    public void setUserCardName(String userCardName) {
        this.userCardName = userCardName;
    }
}
