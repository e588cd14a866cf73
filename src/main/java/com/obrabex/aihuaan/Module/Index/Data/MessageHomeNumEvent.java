package com.obrabex.aihuaan.Module.Index.Data;

//事件
public class MessageHomeNumEvent {
    /**
     * Set only by the constructor; subscribers react to the event itself and read no message.
     */
    private String msg;

    public MessageHomeNumEvent(String msg) {
        this.msg = msg;
    }
}
