package com.obrabex.aihuaan.business.home;

//事件
public class MessageHotTwoNumEvent {
    /**
     * Set only by the constructor; subscribers react to the event itself and read no message.
     */
    private String msg;

    public MessageHotTwoNumEvent(String msg) {
        this.msg = msg;
    }
}
