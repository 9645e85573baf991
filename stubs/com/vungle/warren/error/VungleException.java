// Stand-in for the Vungle SDK (warren): com.vungle.warren.error.VungleException.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NO_SERVE = 1;
    private final int code;

    public VungleException(int code) {
        super(code == NO_SERVE ? "No fill" : "Vungle error " + code);
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
