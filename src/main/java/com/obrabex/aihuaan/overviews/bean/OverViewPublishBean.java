package com.obrabex.aihuaan.overviews.bean;

/**
 * One block of a post being written: type "text", "paragraph" or "img", with its text or the
 * picture's path.
 */
public class OverViewPublishBean {
    private String type;
    /**
     * The text, or the picture's local path (its server path when fromService).
     */
    private String content;
    /**
     * "add" or "change": how the block came from the edit screen.
     */
    private String status;
    /**
     * True for a picture the server already holds, which needs no upload.
     */
    private boolean fromService;
    /**
     * The picture's path on the server once uploaded.
     */
    private String uploadImgPath;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isFromService() {
        return fromService;
    }

    public void setFromService(boolean fromService) {
        this.fromService = fromService;
    }

    public String getUploadImgPath() {
        return uploadImgPath;
    }

    public void setUploadImgPath(String uploadImgPath) {
        this.uploadImgPath = uploadImgPath;
    }
}
