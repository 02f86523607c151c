/*
 * Builds request signatures by concatenating the arguments with SystemConstant.API_TOKEN_KEY in a
 * fixed order per method, then hashing the string with Md5Encrypt.md5ByUTF8. The order is part of
 * each signature, so changing it changes every value produced. A null argument is concatenated as
 * the text "null".
 */
package com.quadano.component.helper;

import com.quadano.util.Md5Encrypt;
import com.quadano.constants.SystemConstant;

public class SignUtil {
    private static String getApiTokenKey() {
        return SystemConstant.API_TOKEN_KEY;
    }

    public static String signBasic(String userId, long timestamp, String areaId, String orderId) {
        // For userId "u1", timestamp 1700, areaId "a" and orderId "o", the hashed text is "u1",
        // the key, "1700", "a" and "o" joined with no separators.
        return Md5Encrypt.md5ByUTF8(userId + getApiTokenKey() + timestamp + areaId + orderId);
    }

    public static String signWithSuffix(String userId, long timestamp, String areaId, String orderId, String suffix) {
        return Md5Encrypt.md5ByUTF8(orderId + getApiTokenKey() + areaId + timestamp + userId + suffix);
    }

    public static String signWithTimestampAt2(String userId, String areaId, long timestamp, String orderId, String groupId) {
        return Md5Encrypt.md5ByUTF8(userId + getApiTokenKey() + areaId + timestamp + orderId + groupId);
    }

    public static String signFull(String userId, String areaId, long timestamp, String orderId, String groupId, String suffix) {
        return Md5Encrypt.md5ByUTF8(userId + getApiTokenKey() + areaId + groupId + timestamp + orderId + suffix);
    }

    /**
     * Concatenates in the same order as signWithTimestampAt2; only the parameter order differs.
     */
    public static String signShuffled(String userId, long timestamp, String areaId, String orderId, String groupId) {
        return Md5Encrypt.md5ByUTF8(userId + getApiTokenKey() + areaId + timestamp + orderId + groupId);
    }

    public static String signReordered(String userId, String areaId, long timestamp, String orderId, String groupId, String suffix) {
        return Md5Encrypt.md5ByUTF8(userId + getApiTokenKey() + areaId + suffix + timestamp + orderId + groupId);
    }
}
