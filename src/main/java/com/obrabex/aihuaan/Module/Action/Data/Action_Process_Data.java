package com.obrabex.aihuaan.Module.Action.Data;

/**
 * One step of an activity's programme: the time and what happens then.
 */
public class Action_Process_Data {
    private String processTime;
    private String processContent;

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public String getProcessContent() {
        return processContent;
    }

    public void setProcessContent(String processContent) {
        this.processContent = processContent;
    }
}
