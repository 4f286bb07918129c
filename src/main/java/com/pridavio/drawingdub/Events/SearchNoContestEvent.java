/*
 * Holds a single no-contest flag; a new instance reports true until setNoContest changes it.
 */
package com.pridavio.drawingdub.Events;

public class SearchNoContestEvent {
    private boolean isNoContest = true;

    public boolean isNoContest() {
        return isNoContest;
    }

    public void setNoContest(boolean noContest) {
        isNoContest = noContest;
    }
}
