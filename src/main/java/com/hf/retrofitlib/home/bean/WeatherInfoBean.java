/*
 * Mutable holder of fifteen String fields for a weather report: six cur-prefixed ones and nine
 * without the prefix. Every getter maps null to "", so callers can display or concatenate any
 * value without null checks, while setters store what they receive, null included.
 */
package com.hf.retrofitlib.home.bean;

public class WeatherInfoBean {
    //今天的天气
    private String curHumidity;
    /**
     * Pairs such as curPicCode and picCode, curWind and wind, curWindScale and windScale are
     * independent fields; setting one never changes the other.
     */
    private String curPicCode;
    /**
     * curT, highT and lowT are Strings, so numeric use needs parsing, and the "" a getter returns
     * for an unset field makes Integer.parseInt throw NumberFormatException.
     */
    private String curT;
    private String curWeather;
    private String curWind;
    private String curWindScale;
    private String date;
    private String highT;
    private String lowT;
    private String picCode;
    private String type;
    private String warmTip;
    private String week;
    private String wind;
    private String windScale;

    public String getCurPicCode() {
        return curPicCode==null?"":curPicCode;
    }

    public void setCurPicCode(String curPicCode) {
        this.curPicCode = curPicCode;
    }

    public String getPicCode() {
        return picCode==null?"":picCode;
    }

    public void setPicCode(String picCode) {
        this.picCode = picCode;
    }

    public String getCurWeather() {
        return curWeather==null?"":curWeather;
    }

    public void setCurWeather(String curWeather) {
        this.curWeather = curWeather;
    }

    public String getCurWindScale() {
        return curWindScale==null?"":curWindScale;
    }

    public void setCurWindScale(String curWindScale) {
        this.curWindScale = curWindScale;
    }

    public String getCurHumidity() {
        return curHumidity==null?"":curHumidity;
    }

    public void setCurHumidity(String curHumidity) {
        this.curHumidity = curHumidity;
    }

    public String getCurWind() {
        return curWind==null?"":curWind;
    }

    public void setCurWind(String curWind) {
        this.curWind = curWind;
    }

    /**
     * getDate and getWeek return the stored text as is; no date parsing or formatting happens in
     * this class.
     */
    public String getDate() {
        return date==null?"":date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHighT() {
        return highT==null?"":highT;
    }

    public void setHighT(String highT) {
        this.highT = highT;
    }

    public String getLowT() {
        return lowT==null?"":lowT;
    }

    public void setLowT(String lowT) {
        this.lowT = lowT;
    }

    public String getWindScale() {
        return windScale==null?"":windScale;
    }

    public void setWindScale(String windScale) {
        this.windScale = windScale;
    }

    public String getWind() {
        return wind==null?"":wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurT() {
        return curT==null?"":curT;
    }

    public void setCurT(String curT) {
        this.curT = curT;
    }

    public String getWarmTip() {
        return warmTip==null?"":warmTip;
    }

    public void setWarmTip(String warmTip) {
        this.warmTip = warmTip;
    }

    public String getWeek() {
        return week==null?"":week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
