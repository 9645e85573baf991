/*
 * Deprecated top-level module value, built once by passing five empty maps to ase.
 */
package defpackage

@Deprecated(
    "Deprecated in the favour of 'EmptySerializersModule()'",
    ReplaceWith("EmptySerializersModule()"),
    DeprecationLevel.WARNING
)
val EmptySerializersModule: SerializersModule =
    ase(
        emptyMap(),
        emptyMap(),
        emptyMap(),
        emptyMap(),
        emptyMap(),
    )
