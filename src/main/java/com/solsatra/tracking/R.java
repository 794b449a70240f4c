package com.solsatra.tracking;

public final class R {
    private R() {}
}
