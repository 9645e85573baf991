/*
 * Checks a digit span's length against optional bounds, parses it, and hands the value, negated
 * when requested, to assignValue with the setter. Bounds are checked before parsing, so an
 * overlong span reports TooManyDigits even if it is not numeric. The parent receives a fixed
 * length only when both bounds are equal.
 */
package defpackage

public class NumberConsumer<Receiver>(
    private val minLength: Int?,
    private val maxLength: Int?,
    private val setter: PropertyAccessor<Receiver>,
    name: String,
    private val multiplyByMinus1: Boolean,
) : Matcher2<Receiver>(if (minLength == maxLength) minLength else null, name) {
    init {
        if (length != null) {
            require(length in 1..9) {
                "Invalid length for field ${fieldName}: ${length}"
            }
        }
    }

    override fun consume(storage: Receiver, input: CharSequence, begin: Int, end: Int): ConsumptionError? {
        if (maxLength != null && end - begin > maxLength) return ConsumptionError.TooManyDigits(maxLength)
        if (minLength != null && end - begin < minLength) return ConsumptionError.TooFewDigits(minLength)

        val result = parseDigits(input, begin, end)
            ?: return ConsumptionError.NotANumber

        return assignValue(setter, storage, if (multiplyByMinus1) -result else result)
    }
}
