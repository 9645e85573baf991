package defpackage

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
internal class CharProgressionIterator(first: Char, last: Char, val step: Int) : CharIterator() {
    private val finalElement = last.code
    /**
     * Empty when first lies past last in the step's direction, e.g. 'e'..'a' with step 1.
     */
    private var hasNext: Boolean = if (step > 0) first.code <= last.code else first.code >= last.code
    /**
     * When empty, next equals finalElement, so the first nextChar hits the end check and throws.
     */
    private var next = if (hasNext) first.code else finalElement
    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Ends only on an exact match with last, e.g. 'a'..'e' step 2 yields a, c, e.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
