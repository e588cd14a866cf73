package com.obrabex.aihuaan.Module.Index_My.Data;

/**
 * One cooperation type of a CooperationData; nothing reads its content yet.
 */
public class CooperationItem {
}
