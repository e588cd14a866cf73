/*
 * Public string fields with no logic of their own; being Serializable, a whole instance can be
 * written out with Java serialization.
 */
package com.hf.retrofitlib.seller;

import java.io.Serializable;

public class AuthenticationInfo implements Serializable{

    public String email;
    public String id;
    public String infoName;
    public String cardId;
    public String positivePic;
    public String negativePic;
    public String handPic;


}
