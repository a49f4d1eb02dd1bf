package com.jalrotro.duoduobaika.vo;

/**
 * 支付信息，map 可能为 null
 */
public class PayindexVo {
    private MapBean map;

    /**
     * Returns null when the response has no map, so check it before calling any MapBean getter.
     */
    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private int infoId;
        private String userCardName;
        private String bankcodeLast4;
        private String phoneSensitive;
        private String amt;

        /**
         * An absent infoId reads as 0.
         */
        public int getInfoId() {
            return infoId;
        }

        /**
         * The string getters return an empty string for absent fields, never null.
         */
        public String getUserCardName() {
            return userCardName == null ? "" : userCardName;
        }

        public String getBankcodeLast4() {
            return bankcodeLast4 == null ? "" : bankcodeLast4;
        }

        public String getPhoneSensitive() {
            return phoneSensitive == null ? "" : phoneSensitive;
        }

        public String getAmt() {
            return amt == null ? "" : amt;
        }
    }
}
