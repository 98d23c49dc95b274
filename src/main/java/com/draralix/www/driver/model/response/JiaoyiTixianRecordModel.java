/*
 * Exposes the record list through a getter only; nothing here initializes or sets it, so it stays
 * null unless filled from outside.
 */
package com.draralix.www.driver.model.response;

import java.util.List;

/**
 * One page of trade or withdrawal records.
 */
public class JiaoyiTixianRecordModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each record holds every value, amount and created_at included, as a string and returns it
     * unchanged, so any number or time parsing is left to the caller.
     */
    public static class ListBean {
        private String desc;
        private String created_at;
        private String remark;
        private String amount;
        private String type;
        private String status_zh;

        public String getDesc() {
            return desc;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getRemark() {
            return remark;
        }

        public String getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }

        public String getStatus_zh() {
            return status_zh;
        }
    }
}
