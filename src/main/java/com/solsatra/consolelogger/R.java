package com.solsatra.consolelogger;

public final class R {
    private R() {}
}
