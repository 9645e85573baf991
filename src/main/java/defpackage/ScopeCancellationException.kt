/*
 * A CancellationException subtype with a null message, told apart only by its type.
 */
package defpackage

import java.util.concurrent.CancellationException

class ScopeCancellationException : CancellationException(null)
