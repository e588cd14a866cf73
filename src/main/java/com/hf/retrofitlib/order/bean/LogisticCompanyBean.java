package com.hf.retrofitlib.order.bean;

/**
 * One logistics company; no caller reads its fields.
 */
public class LogisticCompanyBean {
}
