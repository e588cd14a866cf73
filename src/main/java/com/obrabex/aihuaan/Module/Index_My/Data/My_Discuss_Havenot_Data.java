/*
 * Declares a private list of comment image entries for the to-be-reviewed list.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import java.util.ArrayList;

/*
待评价列表
 */
public class My_Discuss_Havenot_Data {

    private ArrayList<My_Discuss_Imgv_Data> my_discuss_imgv_data;
}
