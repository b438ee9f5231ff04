/*
 * Holds one order waiting on passenger payment. It carries the child travel id, passenger id,
 * phone, head, name and sex, addresses, start and creation times, driver coordinates, money,
 * demand id, order state, statue and passenger count. It is Serializable, and every accessor
 * stores or returns its value unchanged.
 */
package com.lanrono.driver.Entity;

import java.io.Serializable;

/**
 * 等待乘客支付的订单实体类
 */

public class Waitpay implements Serializable {
    /**
     * All fields are package-private, so code in the same package can set them without going
     * through the setters.
     */
    int ChildTravelID;
    /**
     * PassengerId is an int here, while Order stores its PassengerId as a String.
     */
    int PassengerId;
    String endaddress;
    String startaddress;
    String username;
    String ChildStarTime;
    /**
     * Money is a whole int here, while Order keeps a float rounded to one decimal and a separate
     * int AllMoney.
     */
    int Money;
    /**
     * The driver coordinates are strings, like Lat and Lng in Order, not the double coordinates of
     * RegisterDriverInfo.
     */
    String OnDriverLat;
    String OnDriverLng;
    String CreateTime;
    String PassengerPhone;
    String PassengerHead;
    String name;
    String sex;
    int DriverDemandID;
    /**
     * OrderState and statue are two separate int codes with separate accessors; nothing here
     * relates one to the other.
     */
    int OrderState;
    int statue;
    /**
     * The passenger count starts at 0 and is not range-checked.
     */
    int passengerpeoplecount;

    public String getChildStarTime() {
        return ChildStarTime;
    }

    public int getChildTravelID() {
        return ChildTravelID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getDriverDemandID() {
        return DriverDemandID;
    }

    public String getEndaddress() {
        return endaddress;
    }

    public int getMoney() {
        return Money;
    }

    public String getName() {
        return name;
    }

    public String getOnDriverLat() {
        return OnDriverLat;
    }

    public String getOnDriverLng() {
        return OnDriverLng;
    }

    public int getOrderState() {
        return OrderState;
    }

    public String getPassengerHead() {
        return PassengerHead;
    }

    public int getPassengerId() {
        return PassengerId;
    }

    public String getPassengerPhone() {
        return PassengerPhone;
    }

    public int getPassengerpeoplecount() {
        return passengerpeoplecount;
    }

    public String getSex() {
        return sex;
    }

    public String getStartaddress() {
        return startaddress;
    }

    public int getStatue() {
        return statue;
    }

    public String getUsername() {
        return username;
    }

    public void setChildStarTime(String childStarTime) {
        ChildStarTime = childStarTime;
    }

    public void setChildTravelID(int childTravelID) {
        ChildTravelID = childTravelID;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDriverDemandID(int driverDemandID) {
        DriverDemandID = driverDemandID;
    }

    public void setEndaddress(String endaddress) {
        this.endaddress = endaddress;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnDriverLat(String onDriverLat) {
        OnDriverLat = onDriverLat;
    }

    public void setOnDriverLng(String onDriverLng) {
        OnDriverLng = onDriverLng;
    }

    public void setOrderState(int orderState) {
        OrderState = orderState;
    }

    public void setPassengerHead(String passengerHead) {
        PassengerHead = passengerHead;
    }

    public void setPassengerId(int passengerId) {
        PassengerId = passengerId;
    }

    public void setPassengerPhone(String passengerPhone) {
        PassengerPhone = passengerPhone;
    }

    public void setPassengerpeoplecount(int passengerpeoplecount) {
        this.passengerpeoplecount = passengerpeoplecount;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStartaddress(String startaddress) {
        this.startaddress = startaddress;
    }

    /**
     * Writes statue only; OrderState is left unchanged.
     */
    public void setStatue(int statue) {
        this.statue = statue;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
