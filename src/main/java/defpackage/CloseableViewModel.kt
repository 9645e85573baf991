/*
 * Keeps AutoCloseable resources keyed by string in a CloseableMap; clear() empties that map first
 * and only then calls the overridable onCleared() hook.
 */
package defpackage

abstract class CloseableViewModel {
  private val closeables: CloseableMap = CloseableMap()

  public fun addCloseable(
    key: String,
    closeable: AutoCloseable,
  ) {
    if (closeables != null) {
      closeables.put(key, closeable)
    }
  }

  public fun clear() {
    if (closeables != null) {
      closeables.clear()
    }
    onCleared()
  }

  public open fun onCleared() {}

  public fun getCloseable(key: String): AutoCloseable? {
    return if (closeables != null) closeables.get(key) else null
  }
}
