/*
 * Holds a day's summary state as a plain bean. It has text fields such as Head, Name, Title,
 * WeiWanOrder, ZhuanQian and three rate strings, two floats, StarHour and EndHour, counters and
 * flags, plus a nested Order and a Today object. Every accessor stores or returns its value
 * unchanged. The class implements neither Serializable nor Parcelable, unlike the Order it holds.
 */
package com.lanrono.driver.Entity;

/**
 * 今日数据实体类
 */

public class TodayData {
    /**
     * Fields without a modifier are package-private, so other classes in this package can read and
     * write them directly and bypass the accessors.
     */
    String Head;
    float ShangFloat, XiaFloat;
    String WeiWanOrder, ZhuanQian;
    /**
     * The rates and the average response are strings; no numeric parsing or formatting happens
     * here.
     */
    String SuccessRate;
    String OnTimeRate;
    String AvgResponse;
    String Name;
    boolean IsEnterprise;
    String Title;
    int InYueYuOrder;

    private int State;
    /**
     * StarHour and EndHour are plain ints; nothing checks that they lie in 0 to 23 or that
     * StarHour comes before EndHour.
     */
    int EndHour;
    int StarHour;
    private int ReceiveMessageType;
    /**
     * Starts null. getOrderData returns the same object that setOrderData last stored, not a copy,
     * so changes through either reference are shared.
     */
    private Order OrderData;
    /**
     * Starts null; setToday and getToday pass the same reference through unchanged.
     */
    private Today today;
    int MaxMoney;

    public String getAvgResponse() {
        return AvgResponse;
    }

    public int getEndHour() {
        return EndHour;
    }


    public String getHead() {
        return Head;
    }

    public int getInYueYuOrder() {
        return InYueYuOrder;
    }

    public int getMaxMoney() {
        return MaxMoney;
    }

    public String getName() {
        return Name;
    }

    public String getOnTimeRate() {
        return OnTimeRate;
    }

    public Order getOrderData() {
        return OrderData;
    }

    public int getReceiveMessageType() {
        return ReceiveMessageType;
    }

    public float getShangFloat() {
        return ShangFloat;
    }

    public int getStarHour() {
        return StarHour;
    }

    public int getState() {
        return State;
    }

    public String getSuccessRate() {
        return SuccessRate;
    }

    public String getTitle() {
        return Title;
    }


    public Today getToday() {
        return today;
    }


    public String getWeiWanOrder() {
        return WeiWanOrder;
    }


    public float getXiaFloat() {
        return XiaFloat;
    }

    public String getZhuanQian() {
        return ZhuanQian;
    }


    /**
     * Boolean getter that puts the is-prefix before the field name IsEnterprise, giving
     * isIsEnterprise. It returns false until set.
     */
    public boolean isIsEnterprise() {
        return IsEnterprise;
    }

    public void setAvgResponse(String avgResponse) {
        AvgResponse = avgResponse;
    }

    public void setEndHour(int endHour) {
        EndHour = endHour;
    }


    public void setHead(String head) {
        Head = head;
    }

    public void setInYueYuOrder(int inYueYuOrder) {
        InYueYuOrder = inYueYuOrder;
    }

    public void setIsEnterprise(boolean isEnterprise) {
        IsEnterprise = isEnterprise;
    }

    public void setMaxMoney(int maxMoney) {
        MaxMoney = maxMoney;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOnTimeRate(String onTimeRate) {
        OnTimeRate = onTimeRate;
    }

    public void setOrderData(Order orderData) {
        OrderData = orderData;
    }

    public void setReceiveMessageType(int receiveMessageType) {
        ReceiveMessageType = receiveMessageType;
    }

    public void setShangFloat(float shangFloat) {
        ShangFloat = shangFloat;
    }

    public void setStarHour(int starHour) {
        StarHour = starHour;
    }

    public void setState(int state) {
        State = state;
    }

    public void setSuccessRate(String successRate) {
        SuccessRate = successRate;
    }

    public void setTitle(String title) {
        Title = title;
    }


    public void setToday(Today today) {
        this.today = today;
    }


    public void setWeiWanOrder(String weiWanOrder) {
        WeiWanOrder = weiWanOrder;
    }

    public void setXiaFloat(float xiaFloat) {
        XiaFloat = xiaFloat;
    }

    public void setZhuanQian(String zhuanQian) {
        ZhuanQian = zhuanQian;
    }

}
