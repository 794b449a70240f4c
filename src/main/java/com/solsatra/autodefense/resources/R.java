package com.solsatra.autodefense.resources;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int ad_pn_icon = 2131099744;
    }
}
