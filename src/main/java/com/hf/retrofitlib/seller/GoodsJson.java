/*
 * Six public string fields with no logic, Serializable so instances can be written out whole.
 */
package com.hf.retrofitlib.seller;

import java.io.Serializable;

public class GoodsJson implements Serializable{

    public String id;
    public String goodsName;
    public String originalImg;
    public String initText;
    public String catId;
    public String checkStatus;



}
