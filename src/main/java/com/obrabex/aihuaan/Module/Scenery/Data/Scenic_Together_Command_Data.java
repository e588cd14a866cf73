/*
 * Holds a list of Scenic_Together_Command_Imgv_Data items handed in at construction.
 */
package com.obrabex.aihuaan.Module.Scenery.Data;

import java.util.ArrayList;

public class Scenic_Together_Command_Data {
    private ArrayList<Scenic_Together_Command_Imgv_Data> _scenic_together_command_imgv_data;
    public Scenic_Together_Command_Data(ArrayList<Scenic_Together_Command_Imgv_Data> _scenic_together_command_imgv_data) {

        this._scenic_together_command_imgv_data = _scenic_together_command_imgv_data;
    }

    /**
     * Returns the very list given to the constructor, so changes made through it are seen by every
     * holder of that list.
     */
    public ArrayList<Scenic_Together_Command_Imgv_Data> getHome_scenic_together_command_imgv_datas() {
        return _scenic_together_command_imgv_data;
    }

}
