/*
 * num is parsed as a field of its own and is not derived from the size of data; both default when
 * their keys are absent.
 */
package com.solsavio.gamesdk.net.model;

import java.util.List;

/**
 * 消息状态（do=alone_notice）：num 为未读数，data 为要弹出的消息
 */
public class MsgPoolJBean {

    private int num;
    private List<Datas> data;

    public int getNum() {
        return num;
    }

    public List<Datas> getData() {
        return data;
    }

    /**
     * 一条弹出消息
     */
    public static class Datas {

        private String content;

        public String getContent() {
            return content;
        }
    }

}
