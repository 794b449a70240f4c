package com.solsatra.old;

public final class R {
    private R() {}
}
