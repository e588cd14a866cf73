/*
 * Empty Serializable type with no fields or methods; it carries no data.
 */
package com.hf.retrofitlib.seller;

import java.io.Serializable;

public class GoodsCs implements Serializable {


}
