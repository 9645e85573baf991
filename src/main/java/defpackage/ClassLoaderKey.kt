package defpackage

import java.lang.ref.WeakReference

/**
 * A wrapper for [ClassLoader] instances compared by reference equality.
 * Keeps a weak reference to the [ClassLoader] plus a strong one that can be cleared.
 */
internal class ClassLoaderKey(classLoader: ClassLoader) {
  private val weakRef = WeakReference(classLoader)
  /**
   * Setting this to null leaves only the weak reference, so the loader can be collected.
   */
  var loader: ClassLoader? = classLoader
  /**
   * The hash is captured at construction so it stays stable after the loader is collected.
   */
  private val identityHash = System.identityHashCode(classLoader)

  /**
   * Once both referents are collected, two keys compare equal because null === null.
   */
  override fun equals(other: Any?): Boolean =
    other is ClassLoaderKey && weakRef.get() === other.weakRef.get()

  override fun hashCode(): Int = identityHash

  override fun toString(): String = weakRef.get()?.toString() ?: "<null>"
}
