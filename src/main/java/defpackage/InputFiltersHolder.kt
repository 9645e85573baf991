package defpackage

/**
 * An empty filter list accepts every value, because all() is true.
 */
class InputFiltersHolder(private val filters: List<InputFilter>) : InputFilter {
    var position: Int = 0

    var text: String = ""

    // Accepts the value only when every held filter accepts it
    override fun isValid(value: String): Boolean = filters.all { it.isValid(value) }
}
