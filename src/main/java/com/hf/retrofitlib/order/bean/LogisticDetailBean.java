/*
 * Holds the answer of one logistics query: a status string, two more strings named gs and nu, and
 * a list of trace entries. There are only plain getters and setters, and nothing is checked or
 * parsed.
 */
package com.hf.retrofitlib.order.bean;

import java.util.List;

/**
 * Read straight from the response, not wrapped in BaseData; status is "200" when the query
 * succeeded.
 */
public class LogisticDetailBean {

    private String status;
    private String gs;
    private String nu;
    /**
     * Stays null until set, so a caller that walks the trace checks it for null first.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGs() {
        return gs;
    }

    public void setGs(String gs) {
        this.gs = gs;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One trace entry: a text and a time string, both kept exactly as given.
     */
    public static class DataBean {

        private String context;
        private String ftime;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }
    }
}
