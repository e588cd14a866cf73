/*
 * Empty type that serves as Scenic_Together_Command_Data's list element type.
 */
package com.obrabex.aihuaan.Module.Scenery.Data;

public class Scenic_Together_Command_Imgv_Data {
}
