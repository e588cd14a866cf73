package com.obrabex.aihuaan.Module.Scenery.Data;

//事件
public class SceneryOrderEvent {
    /**
     * Set only by the constructor; subscribers react to the event itself and read no message.
     */
    private String msg;

    public SceneryOrderEvent(String msg) {
        this.msg = msg;
    }
}
