package com.solsatra.base;

public final class R {
    private R() {}
}
