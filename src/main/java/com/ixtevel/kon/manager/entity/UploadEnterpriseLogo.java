package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class UploadEnterpriseLogo implements Serializable {

    private HeadPicUrl urls;

    public HeadPicUrl getUrls() {
        return urls;
    }
}
