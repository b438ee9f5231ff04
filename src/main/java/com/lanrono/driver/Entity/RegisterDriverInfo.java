/*
 * Collects what a driver supplies while registering in one Serializable holder, with a getter and
 * setter per field. This covers mobile, code, password, account and car details, company,
 * referral, organization, and two sets of addresses, times and distances with points and
 * coordinates. Most string fields start as the empty string, so reading them before any set gives
 * "" rather than null, and the two owner ids start at "0". No setter validates or transforms its
 * input, and toString dumps a large part of the state.
 */
package com.lanrono.driver.Entity;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

/**
 * 注册司机的时候的司机信息实体类
 *
 */

public class RegisterDriverInfo implements Serializable {
    /**
     * These counts and codes are plain ints with no range checks, and each starts at 0.
     */
    private int companyID, seatNum, accountType, isopen, sbnum, xbnum;
    /**
     * Every string here starts as "" except organization_image, organization and money, which have
     * no initializer and so start null. Code that tests these for emptiness must handle both
     * cases.
     */
    private String mobile = "", code = "", accountNumber = "", accountName = "", carModel = "", carNumber = "",
            name = "", driverNumber = "", driverImage = "", password = "", head = "", carType = "", carColor = "",
            carPic = "", tuijianren = "", organization_image, organization, money;
    /**
     * xiabanstarttime, xiabanendtime and xiabandistance sit beside starttime, endtime and distance
     * as a second set of the same kinds of values. peoplecoun and both distances are strings, not
     * numbers, and mailbox alone starts null.
     */
    private String startaddress = "", endaddress = "", starttime = "", endtime = "", xiabanstarttime = "",
            xiabanendtime = "", peoplecoun = "", distance = "", xiabandistance = "", mailbox;
    /**
     * Both points start null and change only through setStartpoint and setEndpoint. They are
     * stored apart from fromlat/fromlng and tolat/tolng, and nothing here keeps the two in step.
     */
    private LatLonPoint startpoint, endpoint;
    /**
     * The owner ids default to the string "0", not "", so an unset id reads as "0".
     */
    private String startownerid = "0", endownerid = "0";
    /**
     * DemandID and type start at 0; type is an unchecked int code.
     */
    private int DemandID, type;
    /**
     * The coordinates default to 0.0, which is a real point on the equator, so a value of 0.0
     * cannot tell an unset coordinate from a set one.
     */
    private double fromlat, fromlng, tolat, tolng;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarPic() {
        return carPic;
    }

    public String getCarType() {
        return carType;
    }

    public String getCode() {
        return code;
    }

    public int getCompanyID() {
        return companyID;
    }

    public int getDemandID() {
        return DemandID;
    }

    public String getDistance() {
        return distance;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public String getEndaddress() {
        return endaddress;
    }

    public String getEndownerid() {
        return endownerid;
    }

    /**
     * Returns null until setEndpoint is called, unlike most string getters here, which return ""
     * by default.
     */
    public LatLonPoint getEndpoint() {
        return endpoint;
    }

    public String getEndtime() {
        return endtime;
    }

    /**
     * Returns 0.0 when the value was never set.
     */
    public double getFromlat() {
        return fromlat;
    }

    public double getFromlng() {
        return fromlng;
    }

    public String getHead() {
        return head;
    }

    public int getIsopen() {
        return isopen;
    }

    /**
     * Returns null when unset, like getOrganization, getOrganization_image and getMoney.
     */
    public String getMailbox() {
        return mailbox;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns null until set, because money has no initializer.
     */
    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getOrganization() {
        return organization;
    }

    public String getOrganization_image() {
        return organization_image;
    }

    public String getPassword() {
        return password;
    }

    public String getPeoplecoun() {
        return peoplecoun;
    }

    public int getSbnum() {
        return sbnum;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public String getStartaddress() {
        return startaddress;
    }

    /**
     * Returns "0" when the value was never set.
     */
    public String getStartownerid() {
        return startownerid;
    }

    /**
     * Returns null until setStartpoint is called.
     */
    public LatLonPoint getStartpoint() {
        return startpoint;
    }

    public String getStarttime() {
        return starttime;
    }

    public double getTolat() {
        return tolat;
    }

    public double getTolng() {
        return tolng;
    }

    public String getTuijianren() {
        return tuijianren;
    }

    public int getType() {
        return type;
    }

    public int getXbnum() {
        return xbnum;
    }

    public String getXiabandistance() {
        return xiabandistance;
    }

    public String getXiabanendtime() {
        return xiabanendtime;
    }

    public String getXiabanstarttime() {
        return xiabanstarttime;
    }

    /**
     * Like every setter in this class, this stores the argument as is. Passing null replaces the
     * "" default, so the matching getter can then return null.
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarPic(String carPic) {
        this.carPic = carPic;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public void setDemandID(int demandID) {
        DemandID = demandID;
    }

    /**
     * Distance is stored as text here, unlike the double Distance in Order.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public void setEndaddress(String endaddress) {
        this.endaddress = endaddress;
    }

    public void setEndownerid(String endownerid) {
        this.endownerid = endownerid;
    }

    public void setEndpoint(LatLonPoint endpoint) {
        this.endpoint = endpoint;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFromlat(double fromlat) {
        this.fromlat = fromlat;
    }

    public void setFromlng(double fromlng) {
        this.fromlng = fromlng;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setOrganization_image(String organization_image) {
        this.organization_image = organization_image;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Takes the count as a string; nothing checks that it is numeric.
     */
    public void setPeoplecoun(String peoplecoun) {
        this.peoplecoun = peoplecoun;
    }

    public void setSbnum(int sbnum) {
        this.sbnum = sbnum;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public void setStartaddress(String startaddress) {
        this.startaddress = startaddress;
    }

    public void setStartownerid(String startownerid) {
        this.startownerid = startownerid;
    }

    public void setStartpoint(LatLonPoint startpoint) {
        this.startpoint = startpoint;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTolat(double tolat) {
        this.tolat = tolat;
    }

    public void setTolng(double tolng) {
        this.tolng = tolng;
    }

    public void setTuijianren(String tuijianren) {
        this.tuijianren = tuijianren;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setXbnum(int xbnum) {
        this.xbnum = xbnum;
    }

    public void setXiabandistance(String xiabandistance) {
        this.xiabandistance = xiabandistance;
    }

    public void setXiabanendtime(String xiabanendtime) {
        this.xiabanendtime = xiabanendtime;
    }

    public void setXiabanstarttime(String xiabanstarttime) {
        this.xiabanstarttime = xiabanstarttime;
    }

    @Override
    public String toString() {
        return "RegisterDriverInfo [mobile=" + mobile + ", code=" + code + ", accountType=" + accountType
                + ", accountNumber=" + accountNumber + ", accountName=" + accountName + ", carModel=" + carModel
                + ", carNumber=" + carNumber + ", name=" + name + ", driverNumber=" + driverNumber + ", companyID="
                + companyID + ", driverImage=" + driverImage + ", password=" + password + ", head=" + head
                + ", seatNum=" + seatNum + ", carType=" + carType + ", carColor=" + carColor + ", fromlat=" + fromlat
                + ", fromlng=" + fromlng + ", tolat=" + tolat + ", tolng=" + tolng + ", carPic=" + carPic
                + ", getMobile()=" + getMobile() + ", getCode()=" + getCode() + ", getAccountType()=" + getAccountType()
                + ", getAccountNumber()=" + getAccountNumber() + ", getAccountName()=" + getAccountName()
                + ", getCarModel()=" + getCarModel() + ", getCarNumber()=" + getCarNumber() + ", getName()=" + getName()
                + ", getDriverNumber()=" + getDriverNumber() + ", getCompanyID()=" + getCompanyID()
                + ", getDriverImage()=" + getDriverImage() + ", getPassword()=" + getPassword() + ", getHead()="
                + getHead() + ", getSeatNum()=" + getSeatNum() + ", getCarType()=" + getCarType() + ", getCarColor()="
                + getCarColor() + ", getCarPic()=" + getCarPic() + ", getClass()=" + getClass() + ", hashCode()="
                + hashCode() + ", getFromlat()=" + getFromlat() + ", getFromlng()=" + getFromlng() + ", getTolat()="
                + getTolat() + ", getTolng()=" + getTolng() + ", toString()=" + super.toString() + "]";
    }

}
