package com.hf.retrofitlib.bean;

/**
 * One complaint type; no caller reads its fields.
 */
public class ComplaintBean {
}
