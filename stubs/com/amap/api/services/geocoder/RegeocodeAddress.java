// Stand-in for the AMap search SDK's RegeocodeAddress (the address found near a point).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
	private final String formatAddress, province, city, district, cityCode;
	private final List<PoiItem> pois;

	public RegeocodeAddress(String formatAddress, String province, String city, String district,
			String cityCode, List<PoiItem> pois) {
		this.formatAddress = formatAddress;
		this.province = province;
		this.city = city;
		this.district = district;
		this.cityCode = cityCode;
		this.pois = pois;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	/** The place file names no townships. */
	public String getTownship() {
		// This stub always returns an empty string, while the AMap search SDK's RegeocodeAddress
		// returns the township of the address it found.
		return "";
	}

	public String getCityCode() {
		return cityCode;
	}

	public List<PoiItem> getPois() {
		return pois;
	}
}
