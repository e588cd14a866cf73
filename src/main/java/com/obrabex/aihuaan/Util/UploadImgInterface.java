package com.obrabex.aihuaan.Util;

import com.hf.retrofitlib.upload.UploadImgBean;

/** The answer of an UploadImgUtils upload, on the main thread. */
public interface UploadImgInterface {

    void successResult(UploadImgBean bean);

    void failtureResult(String error);
}
