/*
 * A string id and three numeric values, all stored as doubles.
 */
package com.hf.retrofitlib.seller;

import java.io.Serializable;

public class SpecJson implements Serializable{

    public String id;
    public double beforePrice;
    public double nowPrice;
    public double specInventory;

}
