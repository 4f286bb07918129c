/*
 * Formats a millisecond duration as clock-style text.
 */
package com.pridavio.drawingdub.tools;

import java.util.Locale;

public class DateUtils {
    /**
     * 毫秒转 mm:ss，满一小时为 HH:mm:ss
     */
    public static String getFormatHMS(int ms) {
        // Integer division drops leftover milliseconds: 3725999 gives 3725 seconds, so 01:02:05;
        // 65000 gives 01:05.
        int seconds = ms / 1000;
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
