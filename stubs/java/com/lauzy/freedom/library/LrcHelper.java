// Stand-in for LrcView's LrcHelper (com.lauzy.freedom.library), not served by any registry: parses [mm:ss.xx]text files.
package com.lauzy.freedom.library;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcHelper {
    private static final Pattern TAG = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)]");

    /** 一行可带多个时间标签，结果按时间排序；文件读不了时返回空列表 */
    public static List<Lrc> parseLrcFromFile(File file) {
        List<Lrc> lrcs = new ArrayList<>();
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return lrcs;
        }
        for (String line : lines) {
            Matcher m = TAG.matcher(line.trim());
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                times.add(Long.parseLong(m.group(1)) * 60000 + Math.round(Double.parseDouble(m.group(2)) * 1000));
                end = m.end();
            }
            String text = line.trim().substring(end).trim();
            for (long time : times) {
                lrcs.add(new Lrc(time, text));
            }
        }
        lrcs.sort(Comparator.comparingLong(Lrc::getTime));
        return lrcs;
    }
}
