package com.obrabex.aihuaan.Module.Index_My.Activity;

/**
 * 城市服务 -> 举报
 * The report form as City_Activity opens it; the form itself is My_Report_Activity's.
 */
public class My_Report_Three_Activity extends My_Report_Activity {
}
