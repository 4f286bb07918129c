/*
 * Holds one search string, which stays null until setSearchStr is called.
 */
package com.pridavio.drawingdub.Events;

public class SearchTagEvent {
    private String searchStr;

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }
}
