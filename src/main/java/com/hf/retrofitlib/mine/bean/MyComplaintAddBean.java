package com.hf.retrofitlib.mine.bean;

/**
 * Answer of complain/report; callers only check that a body arrived.
 */
public class MyComplaintAddBean {
}
