/*
 * GrShowGameNotice passes width, height and img as extras to the notice screen when ret is 1.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 弹出图片数据（do=news）
 */
public class ShowPopImgData {

    /** 1：有公告图片要显示 */
    private int ret;
    /** 公告图片地址 */
    private String img;
    /**
     * Plain ints; a missing size stays 0.
     */
    private int width;
    private int height;

    public int getRet() {
        return ret;
    }

    public String getImg() {
        return img;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
