/*
 * The outer class has no fields of its own; each downloadable entry is described by the nested
 * DownLoadList.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 新游下载数据（do=gamelist）
 */
public class DownLoadFragmentJBean {

    /**
     * 一款可下载的游戏
     */
    public static class DownLoadList {

        /**
         * DownLoadList must stay static: JsonUtility builds beans through a no-argument
         * constructor, which a non-static inner class lacks.
         */
        private String game_id;
        private String game_img;
        private String game_name;
        private String game_intr;
        private String game_down;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_img() {
            return game_img;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_intr() {
            return game_intr;
        }

        public String getGame_down() {
            return game_down;
        }
    }

}
