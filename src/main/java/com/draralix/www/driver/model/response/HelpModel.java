/*
 * Holds a list of help entries, each a title and content pair; nothing initializes the list, so it
 * stays null until filled.
 */
package com.draralix.www.driver.model.response;

import java.util.List;

public class HelpModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
