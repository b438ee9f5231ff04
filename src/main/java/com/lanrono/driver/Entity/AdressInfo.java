/*
 * Holds one saved address for a member (ids, coordinates, address text, building, name, alias,
 * picture URL, terminal, enabled flag and creation time) and passes it between Android components
 * as a Parcelable. writeToParcel writes all thirteen fields in a fixed order. The Parcel
 * constructor, reached through CREATOR and AdressInfoCreator, reads them back in that same order,
 * so both lists must always change together.
 */
package com.lanrono.driver.Entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 常用地址的实体类
 * */
public class AdressInfo implements Parcelable {

	private int  ID;
	private int  AddressID;
	private int MemberID;
	private double Lng;
	private double Lat;
	private String PictureURL;
	private String Address;
	private String Terminal;
	private int Enabled;
	private String CreateTime;
	private String Building;
	private String Name;
	private String Alias;
	
	

	public AdressInfo() {

	}
	/**
	 * Reads in exactly the order writeToParcel writes: three ints, three strings, Address, then
	 * Lng before Lat, picture URL, terminal, Enabled and CreateTime. Any mismatch shifts every
	 * later value or mixes types.
	 */
	protected AdressInfo(Parcel in) {
		ID = in.readInt();
		AddressID = in.readInt();
		MemberID = in.readInt();
		Building = in.readString();
		Name = in.readString();
		Alias = in.readString();
		Address = in.readString();
		Lng= in.readDouble();
		Lat= in.readDouble();
		PictureURL = in.readString();
		Terminal = in.readString();
		Enabled = in.readInt();
		CreateTime = in.readString();
	}
	
	
	/**
	 * Builds a point-only address. ID is 0, every other string stays null and the other ints stay
	 * 0. The arguments come Lat before Lng, while the parcel stores Lng first.
	 */
	public AdressInfo(String Alias,double Lat,double Lng){
		ID=0;
		this.Alias=Alias;
		this.Lat=Lat;
		this.Lng=Lng;
	}


	public String getAddress() {
		return Address;
	}
	public int getAddressID() {
		return AddressID;
	}
	public String getAlias() {
		return Alias;
	}
	public String getBuilding() {
		return Building;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public int getEnabled() {
		return Enabled;
	}
	public int getID() {
		return ID;
	}
	public double getLat() {
		return Lat;
	}
	public double getLng() {
		return Lng;
	}
	public int getMemberID() {
		return MemberID;
	}
	public String getName() {
		return Name;
	}
	public String getPictureURL() {
		return PictureURL;
	}
	
	
	public String getTerminal() {
		return Terminal;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public void setAddressID(int addressID) {
		AddressID = addressID;
	}
	public void setAlias(String alias) {
		Alias = alias;
	}
	public void setBuilding(String building) {
		Building = building;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setEnabled(int enabled) {
		Enabled = enabled;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public void setLat(double lat) {
		Lat = lat;
	}
	public void setLng(double lng) {
		Lng = lng;
	}
	public void setMemberID(int memberID) {
		MemberID = memberID;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setPictureURL(String pictureURL) {
		PictureURL = pictureURL;
	}
	
	
	public void setTerminal(String terminal) {
		Terminal = terminal;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ID);
		dest.writeInt(AddressID);
		dest.writeInt(MemberID);
		dest.writeString(Building);
		dest.writeString(Name);
		dest.writeString(Alias);
		dest.writeString(Address);
		dest.writeDouble(Lng);
		dest.writeDouble(Lat);
		dest.writeString(PictureURL);
		dest.writeString(Terminal);;
		dest.writeInt(Enabled);
		dest.writeString(CreateTime);
		
	}
	
	/**
	 * Parcel readers look up this static field by name to rebuild instances.
	 */
	public static final Parcelable.Creator CREATOR = new AdressInfoCreator();
	
	

	
	
}
