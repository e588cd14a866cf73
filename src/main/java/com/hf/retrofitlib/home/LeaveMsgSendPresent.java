/*
 * Stores a Context and a NetInterface listener through its single constructor. It defines no
 * request methods and no ProgressDialog field.
 */
package com.hf.retrofitlib.home;

import android.content.Context;

import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;

public class LeaveMsgSendPresent extends BaseInterface {
    private Context context;
    private NetInterface netInterface;

    public LeaveMsgSendPresent(Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }
}
