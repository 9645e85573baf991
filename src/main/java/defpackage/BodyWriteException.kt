/*
 * IllegalStateException whose message names the runtime class of the OutgoingContent body that
 * could not be written.
 */
package defpackage

import io.ktor.http.content.OutgoingContent

public class BodyWriteException(content: OutgoingContent) :
    IllegalStateException("Failed to write body: ${content::class}")
