/*
 * Serializable image reference: an image id and a HeadPicUrl holder.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class Photo implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -3118616787838751999L;

    private String image_id;
    private HeadPicUrl urls;

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public HeadPicUrl getUrls() {
        // Returns a new empty HeadPicUrl when none is set, so callers never get null, but changes
        // to that object are lost since it is not stored.
        return urls != null ? urls : new HeadPicUrl();
    }

    public void setUrls(HeadPicUrl urls) {
        this.urls = urls;
    }
}
