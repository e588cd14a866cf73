/*
 * Holds the parsed reply to a collect or uncollect request: status code, message, untyped payload
 * and request id.
 */
package com.obrabex.aihuaan.Module.Foods.Data;

/*
收藏与取消收藏的解析数据
 */
public class CollectAndUnCollectData {

    public int ret;
    public String msg;
    public Object data;
    public Object requestId;
    public ExtendBean extend;

    public static class ExtendBean {

    }
}
