package defpackage

import java.util.Comparator

class KeySelectorComparator<T> : Comparator<T> {
    /**
     * Both properties must be set before the first compare, or access throws.
     */
    lateinit var comparator: Comparator<T>
    lateinit var selector: (T) -> T

    // Compares the selected keys in reverse order.
    override fun compare(a: T, b: T): Int = comparator.compare(selector(b), selector(a))

}
