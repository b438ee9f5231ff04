/*
 * Carries one trip order as a Serializable value object: route addresses, start time, distance,
 * people count, pay and state codes, money values, and driver and passenger ids, phones and
 * position. Every setter stores its argument as given except setMoney, which rounds to one decimal
 * place. toString prints only a subset of the fields.
 */
package com.lanrono.driver.Entity;

import java.io.Serializable;

/**
 * 订单信息
 */

public class Order implements Serializable {
    /**
     * IsBaoxian and IsBaoXian are two separate fields that differ only in case, and each has its
     * own getter and setter. toString reports only IsBaoXian.
     */
    private int IsBaoxian;
    private int ID;
    private int TravelType;
    private String VoiceFile;
    private int DemandType;
    private int PeopleCount;
    private double Distance;
    private String CarNumber;
    /**
     * Holds one decimal place only when written through setMoney; Java deserialization sets the
     * field directly and skips that rounding.
     */
    private float Money;
    private int PayType;
    private int State;
    private String CreateTime;
    private boolean IsDaoDa;
    private String StartAddress;
    private String EndAddress;
    private String StartTime;

    private String Name;
    private String DriverMobile;
    private int IsBaoXian;
    /**
     * This lowercase type is a separate field from TravelType and DemandType, with its own
     * accessors, and is left out of toString.
     */
    private int type;
    private String DriverId;
    private String PassengerId;
    /**
     * AllMoney and SubsidyMoney are whole ints, unlike the float Money, and are never rounded.
     */
    private int AllMoney;
    /**
     * Coordinates are stored as strings, not numbers; no parsing happens in this class.
     */
    private String Lat;
    private String Lng;
    private String PassengerMobile;
    private int SubsidyMoney;

    public int getAllMoney() {
        return AllMoney;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public int getDemandType() {
        return DemandType;
    }

    public double getDistance() {
        return Distance;
    }

    public String getDriverId() {
        return DriverId;
    }

    public String getDriverMobile() {
        return DriverMobile;
    }

    public String getEndAddress() {
        return EndAddress;
    }

    public int getID() {
        return ID;
    }

    public int getIsBaoxian() {
        return IsBaoxian;
    }

    public String getLat() {
        return Lat;
    }

    public String getLng() {
        return Lng;
    }

    public float getMoney() {
        return Money;
    }


    public String getName() {
        return Name;
    }

    public String getPassengerId() {
        return PassengerId;
    }

    public String getPassengerMobile() {
        return PassengerMobile;
    }

    public int getPayType() {
        return PayType;
    }

    public int getPeopleCount() {
        return PeopleCount;
    }


    public String getStartAddress() {
        return StartAddress;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getState() {
        return State;
    }

    public int getSubsidyMoney() {
        return SubsidyMoney;
    }

    public int getTravelType() {
        return TravelType;
    }

    public int getType() {
        return type;
    }

    public String getVoiceFile() {
        return VoiceFile;
    }


    public void setAllMoney(int allMoney) {
        AllMoney = allMoney;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public void setDemandType(int demandType) {
        DemandType = demandType;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public void setDriverId(String driverId) {
        DriverId = driverId;
    }

    public void setDriverMobile(String driverMobile) {
        DriverMobile = driverMobile;
    }

    public void setEndAddress(String endAddress) {
        EndAddress = endAddress;
    }

    public void setID(int iD) {
        ID = iD;
    }

    public void setIsBaoxian(int isBaoxian) {
        IsBaoxian = isBaoxian;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    /**
     * 订单金额  保留一位小数
     *
     * @param money
     */
    public void setMoney(float money) {
        // money * 10 is a float, Math.round of a float gives an int, and dividing by 10.0 restores
        // one decimal. For example, 12.36 becomes 123.6, rounds to 124 and is stored as 12.4.
        // Halves round toward positive infinity, so -1.25 gives -12.5, then -12, then -1.2. The
        // int result saturates, so inputs above about 214748364.7 are clamped to Integer.MAX_VALUE
        // / 10.0, and NaN becomes 0.
        Money = (float) (Math.round(money * 10) / 10.0);
    }


    public void setName(String name) {
        Name = name;
    }

    public void setPassengerId(String passengerId) {
        PassengerId = passengerId;
    }

    public void setPassengerMobile(String passengerMobile) {
        PassengerMobile = passengerMobile;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public void setPeopleCount(int peopleCount) {
        PeopleCount = peopleCount;
    }


    public void setStartAddress(String startAddress) {
        StartAddress = startAddress;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setState(int state) {
        State = state;
    }

    public void setSubsidyMoney(int subsidyMoney) {
        SubsidyMoney = subsidyMoney;
    }

    public void setTravelType(int travelType) {
        TravelType = travelType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVoiceFile(String voiceFile) {
        VoiceFile = voiceFile;
    }

    /**
     * Boolean getter that puts the is-prefix before the field name IsDaoDa, giving isIsDaoDa.
     */
    public boolean isIsDaoDa() {
        return IsDaoDa;
    }

    public void setIsDaoDa(boolean isDaoDa) {
        IsDaoDa = isDaoDa;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getIsBaoXian() {
        return IsBaoXian;
    }

    public void setIsBaoXian(int isBaoXian) {
        IsBaoXian = isBaoXian;
    }

    @Override
    public String toString() {
        return "Order [ID=" + ID + ", TravelType=" + TravelType + ", VoiceFile=" + VoiceFile + ", DemandType="
                + DemandType + ", PeopleCount=" + PeopleCount + ", Distance=" + Distance + ", Money=" + Money
                + ", PayType=" + PayType + ", State=" + State + ", CreateTime=" + CreateTime + ", IsDaoDa=" + IsDaoDa
                + ", StartAddress=" + StartAddress + ", EndAddress=" + EndAddress + ", StartTime=" + StartTime
                + ", IsBaoXian=" + IsBaoXian + "]";
    }

}
