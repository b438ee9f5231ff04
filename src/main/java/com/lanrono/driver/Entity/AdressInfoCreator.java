/*
 * Rebuilds AdressInfo objects through its protected Parcel constructor and allocates typed arrays
 * of them.
 */
package com.lanrono.driver.Entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 常用地址实体类的序列化
 */

class AdressInfoCreator implements Parcelable.Creator {
	@Override
	public AdressInfo createFromParcel(Parcel source) {
		return new AdressInfo(source);
	}

	@Override
	public AdressInfo[] newArray(int size) {
		return new  AdressInfo[size];
	}
}
