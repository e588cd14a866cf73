/*
 * Holds one question: a title and an ArrayList of answer options. Each option has an id, a title
 * and a selected flag that the app sets.
 */
package com.hf.retrofitlib.question;

import java.util.ArrayList;

public class QuestionBean {

    private String attrTitle;
    /**
     * Null until set. The ArrayList type is part of the setter's signature, so a plain List can't
     * be passed in.
     */
    private ArrayList<SumQBean> sumQ;

    public String getAttrTitle() {
        return attrTitle;
    }

    public void setAttrTitle(String attrTitle) {
        this.attrTitle = attrTitle;
    }

    public ArrayList<SumQBean> getSumQ() {
        return sumQ;
    }

    public void setSumQ(ArrayList<SumQBean> sumQ) {
        this.sumQ = sumQ;
    }

    public static class SumQBean {

        private String id;
        private String attrTitle;
        // The answer picked by the user.
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAttrTitle() {
            return attrTitle;
        }

        public void setAttrTitle(String attrTitle) {
            this.attrTitle = attrTitle;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Setting one option doesn't clear any other. A single-choice question has to reset its
         * sibling options itself.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
