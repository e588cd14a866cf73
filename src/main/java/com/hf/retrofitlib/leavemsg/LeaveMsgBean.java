/*
 * Holds one left message: send, img, an int contentType and the content text, all stored
 * unchanged.
 */
package com.hf.retrofitlib.leavemsg;

public class LeaveMsgBean {

    private String send;
    private String img;
    /**
     * contentType is an int that defaults to 0 when absent; its values are not checked here.
     */
    private int contentType;
    private String content;

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
