// Stand-in for LrcView's Lrc (com.lauzy.freedom.library), not served by any registry: one timed line.
package com.lauzy.freedom.library;

public class Lrc {
    private final long time;
    private final String text;

    public Lrc(long time, String text) {
        this.time = time;
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
