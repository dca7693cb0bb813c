/*
 * Callback for a finished barcode scan that receives the ZXing Result, its ParsedResult and a
 * Bitmap named barcode.
 */
package com.ixtevel.kon.manager.barcode;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {

    void OnScannerCompletion(Result result, ParsedResult parsedResult, Bitmap barcode);

}
