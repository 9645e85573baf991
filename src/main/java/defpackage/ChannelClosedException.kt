/*
 * A CancellationException that always carries the message "Closed channel."
 */
package defpackage

import java.util.concurrent.CancellationException

class ChannelClosedException : CancellationException("Closed channel.")
