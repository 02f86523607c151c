/*
 * Reads string-array resources whose entries have the form key|value and returns keys, values or
 * lookups between them. Each entry is split on a literal "|", escaped for the regex. The part
 * before it is the key and the part after it is the value.
 */
package com.quadano.component.helper;

import android.content.Context;

public class ArrayResourceUtil {

    /***
     * 返回strings.xml中的定义的String-Array的key值
     */
    public static String getKeyFromArray(Context context, int strRId, int which) {
        // Only indexes above zero are looked up. Index 0, an index past the end, or an entry
        // without "|" all give null.
        String returnStr = null;
        String[] strs = context.getResources().getStringArray(strRId);
        if (which > 0) {
            if (strs != null && strs.length > which) {
                if (strs[which].contains("|")) {
                    returnStr = (strs[which].split("\\|"))[0];
                }
            }
        }
        return returnStr;
    }

    public static String getValueByKey(Context context, int strRId, String key) {
        String returnStr = "";
        String[] keys = getKeys(context, strRId);
        String[] values = getValues(context, strRId);
        // A null or empty key returns an empty string, and so does an unknown key. When keys
        // repeat, the first match wins.
        if (key == null || key.equals("")) {
            return returnStr;
        }
        for (int i = 0; i < keys.length; i++) {
            if (key.equals(keys[i])) {
                returnStr = values[i];
                break;
            }
        }
        return returnStr;
    }

    /**
     * 返回strings.xml中的定义的String-Array的key值
     */
    public static String getPartAt(Context context, String[] strs, int which) {
        String returnStr = "";
        // Unlike getKeyFromArray, index 0 is accepted here, and a miss returns an empty string
        // instead of null.
        if (which >= 0 && strs != null && strs.length > which) {
            if (strs[which].contains("|")) {
                returnStr = (strs[which].split("\\|"))[0];
            }
        }
        return returnStr;
    }

    public static String[] getValues(Context context, int strRId) {
        String[] strs = context.getResources().getStringArray(strRId);
        return parseValues(context, strs);
    }

    /**
     * 返回"|"之后的value值，缺少时为空串
     */
    public static String[] parseValues(Context context, String[] strs) {
        String[] values = new String[strs.length];
        String[] keys = new String[strs.length];
        int i = 0;
        for (String type : strs) {
            // For "a|b" the key is "a" and the value "b". For "a" the split yields one element, so
            // s[1] throws and the value becomes empty.
            String[] s = type.split("\\|");
            keys[i] = s[0];
            try {
                values[i] = s[1];
            } catch (Exception ex) {
                values[i] = "";
            }
            i++;
        }
        return values;
    }

    public static int indexOfKey(Context context, int strRId, String key) {
        int which = 0;
        // A null or empty key, or one that is not found, returns 0, the same result as a match on
        // the first entry.
        if ("".equals(key) || key == null) {
            return which;
        }
        String[] keys = getKeys(context, strRId);
        for (int i = 0; i < keys.length; i++) {
            if (key.equals(keys[i])) {
                return i;
            }
        }
        return which;
    }

    public static String getKeyAt(Context context, int strRId, int which) {
        String[] strs = context.getResources().getStringArray(strRId);
        return getPartAt(context, strs, which);
    }

    /**
     * 返回strings.xml中的定义的String-Array的key值集合
     */
    public static String[] getKeys(Context context, int strRId) {
        String[] strs = context.getResources().getStringArray(strRId);
        String[] keyStr = new String[strs.length];
        int i = 0;
        for (String key : strs) {
            String[] s = key.split("\\|");
            keyStr[i] = s[0];
            i++;
        }
        return keyStr;
    }
}
