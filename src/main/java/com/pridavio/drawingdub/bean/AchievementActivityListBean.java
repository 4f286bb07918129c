/*
 * Mutable holder for one achievement row. It is filled field by field through setters and read
 * through getters, or through the is-prefixed accessors for the two boolean flags.
 */
package com.pridavio.drawingdub.bean;

/**
 * 成就列表的一项：徽章图、名称、达成标准、是否当前等级、进度、累计阅读、是否已获得
 */
public class AchievementActivityListBean {
    private int img;
    private String grade;
    private String standards;
    /**
     * thisRank and hasBeen are separate flags, and both are false until they are set.
     */
    private boolean thisRank;
    /**
     * Progress is kept as text rather than a number, so whoever sets it decides its format.
     */
    private String progress;
    private int leijiyuedu;
    private boolean hasBeen;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getStandards() {
        return standards;
    }

    public void setStandards(String standards) {
        this.standards = standards;
    }

    public boolean isThisRank() {
        return thisRank;
    }

    public void setThisRank(boolean thisRank) {
        this.thisRank = thisRank;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setLeijiyuedu(int leijiyuedu) {
        this.leijiyuedu = leijiyuedu;
    }

    public boolean isHasBeen() {
        return hasBeen;
    }

    public void setHasBeen(boolean hasBeen) {
        this.hasBeen = hasBeen;
    }
}
