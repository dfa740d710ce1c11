/*
 * Holds one string check that treats whitespace-only text as empty.
 */
package com.example.have_scheduler.Utils;

/**
 * 推送消息用到的小工具
 */
public class ExampleUtil {

    //null、空串或只有空白时为 true
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
