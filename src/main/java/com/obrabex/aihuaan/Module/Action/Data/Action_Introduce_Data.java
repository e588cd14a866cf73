/*
 * Empty data class, with no fields or methods of its own.
 */
package com.obrabex.aihuaan.Module.Action.Data;

public class Action_Introduce_Data {
}
