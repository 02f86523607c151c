package com.quadano.component.helper;

import com.quadano.util.DigestUtil;
import com.quadano.constants.SystemConstant;

/**
 * Each method digests the plain concatenation of its fields and the token key. Any change of order
 * changes the digest. Null fields are joined as the text "null", and timestamps as decimal digits.
 */
public class SignUtil {
    private static String getApiTokenKey() {
        return SystemConstant.API_TOKEN_KEY;
    }

    public static String signBasic(String userId, long timestamp, String areaId, String orderId) {
        return DigestUtil.digest(userId + getApiTokenKey() + timestamp + areaId + orderId);
    }

    public static String signWithSuffix(String userId, long timestamp, String areaId, String orderId, String suffix) {
        return DigestUtil.digest(orderId + getApiTokenKey() + areaId + timestamp + userId + suffix);
    }

    public static String signWithTimestampAt2(String userId, String areaId, long timestamp, String orderId, String groupId) {
        return DigestUtil.digest(userId + getApiTokenKey() + areaId + timestamp + orderId + groupId);
    }

    public static String signFull(String userId, String areaId, long timestamp, String orderId, String groupId, String suffix) {
        return DigestUtil.digest(userId + getApiTokenKey() + areaId + groupId + timestamp + orderId + suffix);
    }

    public static String signShuffled(String userId, long timestamp, String areaId, String orderId, String groupId) {
        // This uses the same field order as signWithTimestampAt2, even though its parameters are
        // declared in a different order.
        return DigestUtil.digest(userId + getApiTokenKey() + areaId + timestamp + orderId + groupId);
    }

    public static String signReordered(String userId, String areaId, long timestamp, String orderId, String groupId, String suffix) {
        return DigestUtil.digest(userId + getApiTokenKey() + areaId + suffix + timestamp + orderId + groupId);
    }
}
