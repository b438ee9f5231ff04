/*
 * Plain data holder with the advert's image and link, each read and written through a getter and
 * setter pair.
 */
package com.lanrono.driver.bean;

/**
 * An advert of the getadvert reply.
 */
public class AdMode {
	private String Img;
	private String Url;

	public String getImg() {
		return Img;
	}

	public void setImg(String img) {
		this.Img = img;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		this.Url = url;
	}
}
