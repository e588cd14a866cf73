/*
 * Empty class, not Serializable, with no fields or methods; it holds no state.
 */
package com.hf.retrofitlib.seller;

public class ReleaseGoodBean {


}
