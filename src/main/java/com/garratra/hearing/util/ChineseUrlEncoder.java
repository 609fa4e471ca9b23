/*
 * Percent-encodes each character in the range U+4E00 to U+9FA5 as UTF-8 and copies every other
 * character unchanged, so the ASCII parts of a URL keep their form.
 */
package com.garratra.hearing.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * 中文转utf-8
 */
public class ChineseUrlEncoder {

    private final static String TAG = "StringToUTF8Util";

    /**
     * 将中文转换成UTF-8
     *
     * @param str
     */
    public static String encodeChinese(String str) {
        //匹配中文字符
        String reg = "[\u4e00-\u9fa5]";
        StringBuffer sb = new StringBuffer();
        try {
            for (int m = 0; m < str.length(); m++) {
                String b = str.substring(m, m + 1);
                if (Pattern.matches(reg, b)) {
                    // For example, 中 becomes %E4%B8%AD.
                    sb.append(URLEncoder.encode(new String(b), "UTF-8"));
                    continue;
                }
                sb.append(b);

            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard charset, so this catch exists only to satisfy the checked
            // exception.
            e.printStackTrace();
        }
        return sb.toString();
    }


}
