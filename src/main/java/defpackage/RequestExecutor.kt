/*
 * Executes one request while blocking the caller, possibly throwing IOException.
 */
package defpackage

import java.io.IOException

public interface RequestExecutor {
    @BlockingCall
    @Throws(IOException::class)
    public fun execute(request: Request): Sized
}
