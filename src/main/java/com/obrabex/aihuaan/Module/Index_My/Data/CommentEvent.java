package com.obrabex.aihuaan.Module.Index_My.Data;

//评价完成事件
public class CommentEvent {
    /**
     * Position of the reviewed order in the order list.
     */
    private int position;

    public CommentEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
