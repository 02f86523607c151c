/*
 * Sole menu resource ID, type byte 0x0c, the value handed to the platform's MenuInflater.
 */
package com.quadano;

public final class R$menu {
    public static final int main=0x7f0c0000;
}
