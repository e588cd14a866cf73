/*
 * Serializable pair of public strings, type and shopId, with no methods.
 */
package com.obrabex.aihuaan.Module.Index.Data;

import java.io.Serializable;

public class QcodeInfo implements Serializable {
    public String type;
    public String shopId;
}
