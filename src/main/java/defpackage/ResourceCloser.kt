/*
 * Closes a resource that is an Executor or a Closeable, ignoring any Throwable thrown while
 * closing.
 */
package defpackage

import java.io.Closeable

fun closeResource(resource: Resource) {
  resource.closeQuietly()
}

fun Resource.closeQuietly() {
  try {
    // Resources of any other type are left as they are.
    when (this) {
      is Executor -> close()
      is Closeable -> close()
    }
  } catch (e: Throwable) {
    // failures while closing are ignored
  }
}
