/*
 * Holds a response with a numeric code, a message, two integer flags and a string-to-string map,
 * read and written through plain getters and setters.
 */
package com.player.circle.entity;

import java.util.Map;

public class AdConfigModel {
    /**
     * These are reference values for code; nothing in this class compares them, so callers check
     * getCode() against them.
     */
    public static final int SUCCESSCODE =  200;
    public static final int USEREXISTCODE =  1;
    public static final int ERRORCODE =  0;

    private int code, vacation,closeAd;
    private String msg;
    /**
     * Stays null until setObj is called.
     */
    private Map<String,String> obj;

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
