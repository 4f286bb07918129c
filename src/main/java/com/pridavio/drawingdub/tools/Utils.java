/*
 * Unrelated static helpers for request timestamps, headset detection, phone number checks and
 * masking, date formatting, and JSON parsing.
 */
package com.pridavio.drawingdub.tools;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * 接口参数 t：当前时间（秒）
     */
    public static String getToken() {
        // Whole seconds since the epoch, as text; integer division drops the milliseconds.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 是否插入了有线耳机
     */
    public static boolean checkIsWired(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }

    /**
     * 手机号中间四位打码：13812345678 -> 138****5678
     */
    public static String settingphone(String phone) {
        // Null or shorter values come back unchanged. Longer ones keep everything after the
        // seventh character, so a 12-digit value ends with 5 digits.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 是否为大陆手机号
     */
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string to fit: 11 digits, a 1 and then 3 to 9. Spaces or a +86
        // prefix fail.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }

    public static String toUtf8(String str) {
        return new String(str.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
    }

    /**
     * 秒级时间戳转日期
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        // SimpleDateFormat uses the device's default locale and time zone. Text that is not a
        // whole number throws NumberFormatException, and multiplying by 1000 gives the
        // milliseconds Date expects.
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /** The reply body as type, or null when it is not JSON of that shape. */
    public static <T> T fromJson(String body, Class<T> type) {
        try {
            // A fresh Gson is made per call; a null body returns null without throwing.
            return new Gson().fromJson(body, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
