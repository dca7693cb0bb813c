/*
 * Stand-in for the WeChat SDK's (libammsdk) WXMediaMessage, which no registry serves.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public Bitmap thumbImage;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
