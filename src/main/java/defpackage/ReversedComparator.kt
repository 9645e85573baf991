package defpackage

import java.util.Comparator

/**
 * An ordering that uses the reverse of a given order.
 */
private class ReversedComparator<T> : Comparator<T> {
  val comparator: Comparator<T>

  constructor(forward: Comparator<T>) {
    this.comparator = forward
  }

  override fun compare(a: T, b: T): Int {
    // Arguments are swapped, so the forward order is inverted.
    return this.comparator.compare(b, a)
  }

  /**
   * Reversing again hands back the wrapped comparator instead of wrapping twice.
   */
  override fun reversed(): Comparator<T>{
    return this.comparator
  }
}
