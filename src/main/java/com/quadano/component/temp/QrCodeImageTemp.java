/*
 * Caches one bitmap under one key in static fields: setImage replaces both only for a new non-null
 * key with a non-null bitmap, and getImage returns it only for an equal, non-null key.
 */
package com.quadano.component.temp;

import android.graphics.Bitmap;

public class QrCodeImageTemp {

    public static String key;
    public static Bitmap map;

    public static void setImage(String key, Bitmap map) {

        if (key != null && !key.equals(QrCodeImageTemp.key)) {
            if (map != null) {
                QrCodeImageTemp.key = key;
                QrCodeImageTemp.map = map;
            }
        }

    }

    public static Bitmap getImage(String key) {

        if (key.equals(QrCodeImageTemp.key)) {

            return QrCodeImageTemp.map;
        }
        return null;

    }
}
