/*
 * Holds the result of an avatar update: an image id string and a HeadPicUrl value named urls, set
 * and read through plain accessors.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class UpdateUserIcon implements Serializable {

	private String image_id;
	private HeadPicUrl urls;

	public String getImage_id() {
		return image_id;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public HeadPicUrl getUrls() {
		return urls;
	}

	public void setUrls(HeadPicUrl urls) {
		this.urls = urls;
	}

}
