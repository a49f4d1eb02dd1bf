/*
 * Holds one order's data: an int status, mostly string fields, and a list of LogisticsVo entries.
 * Most string getters map null to an empty string, and the list getter maps null to a new empty
 * list. getMoneyDay is the exception and can return null. getLendAmount is the only derived value:
 * it prefers the stored lend amount and otherwise combines the null-safe penalty and per-pay
 * getters through AmountUtil.add2.
 */
package com.jalrotro.duoduobaika.vo;

import com.jalrotro.duoduobaika.util.AmountUtil;
import com.jalrotro.duoduobaika.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderVo {

    /**
     * Primitive int, so an order whose status was never set reads as 0.
     */
    private int status;
    private String dateTime;
    private String statusStr;

    /**
     * Starts as an empty string rather than null. This class has no setter for it, so unless it is
     * filled some other way, getLendAmount takes the computed branch.
     */
    private String lendAmount="";
    private String deviceModel;
    private String id;
    private String moneyDay;
    private String userCardType;
    private String userCardCode;
    private String penaltyAmount;
    private String perPayMoney;
    private String loanEndTime;
    private List<LogisticsVo> historyList;

    // Falls back to penalty plus per-pay amount when no lend amount was given
    public String getLendAmount() {
        // Any non-empty stored value wins outright and is returned as is, without being compared
        // to the penalty and per-pay amounts.
        if(!StringUtils.isEmpty(lendAmount)){
            return lendAmount;
        }
        // Passes the getters rather than the raw fields, so add2 receives "" instead of null when
        // either amount is missing.
        return AmountUtil.add2(getPenaltyAmount(),getPerPayMoney());
    }


    /**
     * Unlike the other string getters, this returns the raw field, which may be null.
     */
    public String getMoneyDay() {
        return moneyDay;
    }

    public void setMoneyDay(String moneyDay) {
        this.moneyDay = moneyDay;
    }

    public String getLoanEndTime() {
        return loanEndTime==null?"":loanEndTime;
    }

    public void setLoanEndTime(String loanEndTime) {
        this.loanEndTime = loanEndTime;
    }

    public List<LogisticsVo> getHistoryList() {
        // A new empty list is built on each null read and not kept, so additions to it are lost. A
        // stored list is returned directly, so edits to it reach this object.
        if(historyList==null){
            return new ArrayList<>();
        }
        return historyList;
    }

    public void setHistoryList(List<LogisticsVo> historyList) {
        this.historyList = historyList;
    }

    public String getUserCardType() {
        return userCardType==null?"":userCardType;
    }

    public void setUserCardType(String userCardType) {
        this.userCardType = userCardType;
    }

    public String getUserCardCode() {
        return userCardCode==null?"":userCardCode;
    }

    public void setUserCardCode(String userCardCode) {
        this.userCardCode = userCardCode;
    }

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

    public String getStatusStr() {
        return statusStr==null?"":statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getDeviceModel() {
        return deviceModel==null?"":deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDateTime() {
        return dateTime==null?"":dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
