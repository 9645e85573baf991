/*
 * Matches an entry when flags masked by its mask equal its value, and a non-BitEnum entry throws
 * ClassCastException.
 */
package defpackage

class FlagMatchPredicate : (Enum<*>) -> Boolean {

    @JvmField
    var flags: Int = 0

    override fun invoke(entry: Enum<*>): Boolean {
        val bitEnum = entry as BitEnum
        return (flags and bitEnum.mask) == bitEnum.value
    }
}
