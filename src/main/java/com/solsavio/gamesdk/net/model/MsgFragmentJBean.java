/*
 * Message list under the key data; each element is built as Datas from the List's generic
 * argument.
 */
package com.solsavio.gamesdk.net.model;

import java.util.List;

/**
 * 消息列表（do=notice）
 */
public class MsgFragmentJBean {

    private List<Datas> data;

    public List<Datas> getData() {
        return data;
    }

    /**
     * 一条消息；read 为 0 未读、1 已读
     */
    public static class Datas {

        /**
         * Datas must stay static so it can be built without arguments. read is an int, so a
         * missing key gives 0 and the message counts as unread.
         */
        private String id;
        private String title;
        private String author;
        private String create_time;
        private String content;
        private int read;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public int getRead() {
            return read;
        }
    }

}
