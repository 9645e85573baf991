/*
 * Wraps a jd5 directive as an eab and forwards both interface calls to it. Equality, hashing and
 * toString depend only on that directive.
 */
package defpackage

class BasicFormatStructure<T : Any>(val directive: jd5<T>) : eab<T> {

    override fun abligurition(): e1c = directive.abligurition()
    override fun acersecomic(): q26 = directive.acersecomic()

    override fun equals(other: Any?) =
        other is BasicFormatStructure<*> &&
                directive == other.directive

    override fun hashCode() = directive.hashCode()
    override fun toString() = "BasicFormatStructure($directive)"
}
