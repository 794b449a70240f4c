package com.solsatra.livelogger;

public final class R {
    private R() {}
}
