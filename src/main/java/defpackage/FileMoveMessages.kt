/*
 * Builds a file-operation message from the source path, adding " -> target" and ": reason" only
 * when each is given, so "a.txt" with reason "busy" gives "a.txt: busy".
 */
package defpackage

import java.io.File

internal object FileMoveMessages {
  fun message(
    source: File,
    target: File?,
    reason: String?,
  ): String {
    return buildMessage(source, target, reason)
  }

  fun buildMessage(
    source: File,
    target: File?,
    reason: String?,
  ): String {
    val message = StringBuilder(source.toString())
    if (target != null) message.append(" -> $target")
    if (reason != null) message.append(": $reason")
    return message.toString()
  }
}
