/*
 * Stand-in for the QQ open SDK's IUiListener, which no registry serves.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onCancel();
}
