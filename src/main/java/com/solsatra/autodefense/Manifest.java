/*
 * Holds the fully qualified name of the app's C2D_MESSAGE permission.
 */
package com.solsatra.autodefense;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.solsatra.autodefense.permission.C2D_MESSAGE";
    }
}
