package com.quadano;

public final class R {
}
