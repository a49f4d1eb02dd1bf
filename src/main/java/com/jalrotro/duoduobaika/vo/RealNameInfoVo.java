/*
 * Holds identity and profile data as strings, plus three lists of RadioVo entries. Text getters
 * return "" for null. Several fields are stored as strings but read back as Integer: the getter
 * returns 0 when Android's TextUtils.isEmpty reports the string null or empty, and otherwise
 * parses it with Integer.parseInt. Those fields therefore take a String through the setter and
 * give an Integer through the getter. The list getters return a new empty list in place of null.
 */
package com.jalrotro.duoduobaika.vo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RealNameInfoVo {

    private String cardCode;
    private String cardName;
    /**
     * Stored as a string although getIsVerified returns an Integer. The same split applies to
     * education, marriage, province, city, area and length of stay.
     */
    private String isVerified;
    private String id;
    private String humanFaceImg;
    private String cardAntiImg;
    private String cardPositiveImg;
    private String userName;
    private String userCardNo;
    private String userEducation;
    private String userMarriage;
    private String userProvince;
    private String userCity;
    private String userArea;
    private String userAddress;
    private String lengthOfStay;
    private List<RadioVo> umList;
    private List<RadioVo> lsList;
    private List<RadioVo> ueList;

    public String getCardCode() {
        return cardCode==null?"":cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getCardName() {
        return cardName==null?"":cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public Integer getIsVerified() {
        // For example, "1" gives 1, while null or "" gives 0. Text that is not a plain base-10
        // integer, such as " 1" or "1.0", makes parseInt throw NumberFormatException instead of
        // falling back to 0.
        return TextUtils.isEmpty(isVerified)?0:Integer.parseInt(isVerified);
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHumanFaceImg() {
        return humanFaceImg==null?"":humanFaceImg;
    }

    public void setHumanFaceImg(String humanFaceImg) {
        this.humanFaceImg = humanFaceImg;
    }

    public String getCardAntiImg() {
        return cardAntiImg==null?"":cardAntiImg;
    }

    public void setCardAntiImg(String cardAntiImg) {
        this.cardAntiImg = cardAntiImg;
    }

    public String getCardPositiveImg() {
        return cardPositiveImg==null?"":cardPositiveImg;
    }

    public void setCardPositiveImg(String cardPositiveImg) {
        this.cardPositiveImg = cardPositiveImg;
    }

    public String getUserName() {
        return userName==null?"":userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCardNo() {
        return userCardNo==null?"":userCardNo;
    }

    public void setUserCardNo(String userCardNo) {
        this.userCardNo = userCardNo;
    }

    public Integer getUserEducation() {
        // The string is parsed again on every call and no result is cached, so a malformed value
        // throws each time it is read.
        return TextUtils.isEmpty(userEducation)?0:Integer.parseInt(userEducation);
    }

    public void setUserEducation(String userEducation) {
        this.userEducation = userEducation;
    }

    public Integer getUserMarriage() {
        return TextUtils.isEmpty(userMarriage)?0:Integer.parseInt(userMarriage);
    }

    public void setUserMarriage(String userMarriage) {
        this.userMarriage = userMarriage;
    }

    public Integer getUserProvince() {
        // A result of 0 cannot be told apart from an unset field, because both an empty string and
        // the string "0" come back as 0.
        return TextUtils.isEmpty(userProvince)?0:Integer.parseInt(userProvince);
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    public Integer getUserCity() {
        return TextUtils.isEmpty(userCity)?0:Integer.parseInt(userCity);
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public Integer getUserArea() {
        return TextUtils.isEmpty(userArea)?0:Integer.parseInt(userArea);
    }

    public void setUserArea(String userArea) {
        this.userArea = userArea;
    }

    public String getUserAddress() {
        return userAddress==null?"":userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public Integer getLengthOfStay() {
        // A number outside the int range, such as "3000000000", also makes parseInt throw, since
        // there is no wider fallback type.
        return TextUtils.isEmpty(lengthOfStay)?0:Integer.parseInt(lengthOfStay);
    }

    public void setLengthOfStay(String lengthOfStay) {
        this.lengthOfStay = lengthOfStay;
    }

    public List<RadioVo> getUmList() {
        // Each null read makes a separate empty list that is not stored, so adding to it changes
        // nothing here. Once set, the stored list itself is returned and edits reach it. getLsList
        // and getUeList behave the same way.
        if(umList==null){
            return new ArrayList<>();
        }
        return umList;
    }

    public void setUmList(List<RadioVo> umList) {
        this.umList = umList;
    }

    public List<RadioVo> getLsList() {
        if(lsList==null){
            return new ArrayList<>();
        }
        return lsList;
    }

    public void setLsList(List<RadioVo> lsList) {
        this.lsList = lsList;
    }

    public List<RadioVo> getUeList() {
        if(ueList==null){
            return new ArrayList<>();
        }
        return ueList;
    }

    public void setUeList(List<RadioVo> ueList) {
        this.ueList = ueList;
    }
}
