/*
 * Holds one comment submission as a mutable record whose every field carries a @Property column
 * mapping under the table "AddCommentEntry". Besides the text, score, tag and picture strings it
 * carries two completion flags, the per-step submission records and a map from integer keys to
 * string lists. Callers fill it through the setters and read it back through the getters, with no
 * logic or validation in between.
 */
package com.obrabex.aihuaan.Module.Index.Data;

import com.frame.db.annotation.Property;
import com.frame.db.annotation.Table;

import java.util.List;
import java.util.Map;

/**
 * 暂存评论实体类（提交失败）
 */
@Table(name = "AddCommentEntry")
public class AddCommentEntry {
    //图片
    @Property(column = "pictureSet", defaultValue = "")
    private String pictureSet;
    //未成功上传的图片
    @Property(column = "unUpPic", defaultValue = "")
    private String unUpPic;
    //评分
    @Property(column = "score", defaultValue = "")
    private float score;
    //前标签
    @Property(column = "tag", defaultValue = "")
    private String tag;
    //评论内容
    @Property(column = "content", defaultValue = "")
    private String content;
    //用户id
    @Property(column = "userId", defaultValue = "")
    private String userId;
    //订单id
    @Property(column = "orderId", defaultValue = "")
    private String orderId;
    //是否全部提交成功
    @Property(column = "isSuccess", defaultValue = "")
    private boolean isSuccess;
    //是否上传完全部图片
    @Property(column = "isUpLoad", defaultValue = "")
    private boolean isUpLoad;
    //评论提交记录
    @Property(column = "commentList", defaultValue = "")
    private List<CommentSubmitEntry> commentList;
    //存储的id
    @Property(column = "id", defaultValue = "")
    private int id;
    /**
     * Stored in column "text", separate from content; nothing here links the two, so each must be
     * set on its own.
     */
    @Property(column = "text", defaultValue = "")
    private String text;

    /**
     * The column name is "map", not the field name, so anything addressing this table by column
     * must use "map"; each integer key holds a list of strings.
     */
    @Property(column = "map", defaultValue = "")
    private Map<Integer,List<String>> failMap;

    public Map<Integer, List<String>> getFailMap() {
        return failMap;
    }

    public void setFailMap(Map<Integer, List<String>> failMap) {
        this.failMap = failMap;
    }

    public List<CommentSubmitEntry> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentSubmitEntry> commentList) {
        this.commentList = commentList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The annotation gives an empty-string default, but as a Java float an unset score reads back
     * as 0.0f.
     */
    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPictureSet() {
        return pictureSet;
    }

    public void setPictureSet(String pictureSet) {
        this.pictureSet = pictureSet;
    }

    public String getUnUpPic() {
        return unUpPic;
    }

    public void setUnUpPic(String unUpPic) {
        this.unUpPic = unUpPic;
    }

    /**
     * The boolean fields keep an "is" prefix, so their accessor pairs are
     * isSuccess()/setSuccess(boolean) and isUpLoad()/setUpLoad(boolean) rather than names built
     * from the full field name.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isUpLoad() {
        return isUpLoad;
    }

    public void setUpLoad(boolean upLoad) {
        isUpLoad = upLoad;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
