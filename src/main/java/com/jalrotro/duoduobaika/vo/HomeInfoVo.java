/*
 * Groups a list of BannerVo items with a list of strings. When a field is null, its getter returns
 * a fresh empty ArrayList, so callers can iterate without checking for null.
 */
package com.jalrotro.duoduobaika.vo;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoVo {
    private List<BannerVo> bannerList;
    private List<String> borrowOrderList;

    public List<BannerVo> getBannerList() {
        // The empty list made here is new on each call and is not stored, so items added to it are
        // lost. A list that was set is returned itself, not a copy.
        if (bannerList == null) {
            return new ArrayList<>();
        }
        return bannerList;
    }

    public void setBannerList(List<BannerVo> bannerList) {
        this.bannerList = bannerList;
    }

    public List<String> getBorrowOrderList() {
        if (borrowOrderList == null) {
            return new ArrayList<>();
        }
        return borrowOrderList;
    }

    public void setBorrowOrderList(List<String> borrowOrderList) {
        this.borrowOrderList = borrowOrderList;
    }
}
