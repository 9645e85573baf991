/*
 * Adapts a function producing DurationUtils into one returning Long. mapper must be assigned
 * before the first invoke, or lateinit access throws.
 */
package defpackage

private class ToLongMapper : Function1<Any?, Long> {
    lateinit var mapper: Function1<Any?, DurationUtils>
    override operator fun invoke(p1: Any?): Long {
        return mapper.invoke(p1).asLong()
    }
}
