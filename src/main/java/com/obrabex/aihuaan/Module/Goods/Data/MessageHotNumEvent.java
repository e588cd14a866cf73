package com.obrabex.aihuaan.Module.Goods.Data;

//事件
public class MessageHotNumEvent {
    /**
     * Set only by the constructor; subscribers react to the event itself and read no message.
     */
    private String msg;

    public MessageHotNumEvent(String msg) {
        this.msg = msg;
    }
}
