/*
 * Three public string fields with no behaviour, Serializable as a unit.
 */
package com.hf.retrofitlib.seller;

import java.io.Serializable;

public class InitText implements Serializable {

    public String content;
    public String image;
    public String title;

}
