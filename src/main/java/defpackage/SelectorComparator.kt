package defpackage

/**
 * Компаратор, сравнивающий значения, которые возвращает [process]
 */
internal class SelectorComparator<T : Any> : Comparator<T> {
    /**
     * Must be assigned before the first compare; otherwise reading it throws.
     */
    lateinit var process: (T) -> Comparable<*>?

    override fun compare(a: T, b: T): Int {
        // compareValues orders a null result before any non-null one.
        return compareValues(process(a), process(b))
    }
}
