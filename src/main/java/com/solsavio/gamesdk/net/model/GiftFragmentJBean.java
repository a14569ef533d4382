/*
 * List of gift entries under the key data. JsonUtility reads the List's generic argument to build
 * each GiftDatas. If data is missing or null, getData returns null rather than an empty list.
 */
package com.solsavio.gamesdk.net.model;

import java.util.List;

/**
 * 礼包列表（do=gamecode）
 */
public class GiftFragmentJBean {

    private List<GiftDatas> data;

    public List<GiftDatas> getData() {
        return data;
    }

    /**
     * 一个礼包；had 为 1 表示已领取，code 为 null 表示还需领取
     */
    public static class GiftDatas {

        /**
         * GiftDatas must stay static so it can be built without arguments. had is an int, so a
         * missing key leaves it at 0, not 1.
         */
        private String game_id;
        private int had;
        private String name;
        private String num;
        private String e_date;
        private String content;
        private String usage;
        private String img;
        private String code;
        private String hd;

        public String getGame_id() {
            return game_id;
        }

        public int getHad() {
            return had;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getE_date() {
            return e_date;
        }

        public String getContent() {
            return content;
        }

        public String getUsage() {
            return usage;
        }

        public String getImg() {
            return img;
        }

        public String getCode() {
            return code;
        }

        public String getHd() {
            return hd;
        }
    }

}
