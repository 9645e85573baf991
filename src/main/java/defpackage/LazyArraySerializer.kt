/*
 * Invoking it always throws SerializerLookupException, pointing callers to KType lookup or the
 * ArraySerializer factory instead.
 */
package defpackage

private object LazyArraySerializer : () -> Classifier {
    override fun invoke(): Classifier = throw SerializerLookupException(
        "It is not possible to retrieve an array serializer " +
                "using KClass alone, use KType instead or ArraySerializer factory"
    )
}
