/*
 * Holds the answer to an image upload as a list of entries. Each entry has a file name, a file
 * path and a URL, read through plain getters.
 */
package com.hf.retrofitlib.upload;

import java.util.List;

/**
 * Read straight from the response, not wrapped in BaseData: one entry per uploaded file.
 */
public class UploadImgBean {

    /**
     * Null until set. The list keeps the order it was given in, and nothing here matches entries
     * back to local files.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One uploaded file. Its three strings stay null until set.
     */
    public static class DataBean {

        private String filename;
        private String filePath;
        private String url;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
