package com.obrabex.aihuaan.Module.Index.Data;

//事件
public class MessageNumEvent {
    /**
     * Set only by the constructor; subscribers react to the event itself and read no message.
     */
    private String msg;

    public MessageNumEvent(String msg) {
        this.msg = msg;
    }
}
