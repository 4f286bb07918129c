/*
 * Builds argument arrays for an ffmpeg command line, one element per token.
 */
package com.pridavio.drawingdub.tools;

import java.util.Locale;

public class FFmpegUtils {
    /**
     * 视频流原样复制，录音编码成 aac 作为音轨，截到 durationMs，覆盖写到 outPath
     */
    public static String[] mediaMux(String videoPath, String audioPath, int durationMs, String outPath) {
        // The first input supplies the video stream and the second the audio. 12345 ms becomes -t
        // 12.345, and Locale.US forces a dot as the decimal separator.
        return new String[]{"ffmpeg", "-hide_banner", "-y", "-i", videoPath, "-i", audioPath,
                "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy", "-c:a", "aac",
                "-t", String.format(Locale.US, "%.3f", durationMs / 1000f), outPath};
    }
}
