/*
 * Holds a page of reports as an ArrayList of records, each with img, createTime, status,
 * description and address, all as Strings.
 */
package com.hf.retrofitlib.home.bean;

import java.util.ArrayList;

public class ReportListBean {

    /**
     * list is null until set and may also be empty; callers iterating it must handle both cases.
     */
    private ArrayList<records> list;

    public ArrayList<records> getList() {
        return list;
    }

    public void setList(ArrayList<records> list) {
        this.list = list;
    }

    /**
     * records is a static nested class, so entries are built without a ReportListBean instance;
     * type references must use its lowercase name exactly.
     */
    public static class records {

        private String img;
        private String createTime;
        private String status;
        private String description;
        private String address;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
