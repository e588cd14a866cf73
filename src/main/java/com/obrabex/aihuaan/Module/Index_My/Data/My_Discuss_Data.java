/*
 * Holds the image list for one of the user's comments. The list is set once in the constructor and
 * returned as the same reference by its getter.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import java.util.ArrayList;

/*
我的评论
 */
public class My_Discuss_Data {

    private ArrayList<My_Discuss_Imgv_Data> my_discuss_imgv_data;

    public My_Discuss_Data(ArrayList<My_Discuss_Imgv_Data> my_discuss_imgv_data) {
        this.my_discuss_imgv_data = my_discuss_imgv_data;
    }

    public ArrayList<My_Discuss_Imgv_Data> getMy_discuss_imgv_data() {
        return my_discuss_imgv_data;
    }
}
