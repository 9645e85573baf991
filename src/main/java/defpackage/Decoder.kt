/*
 * Generic contract that turns input of type D into a V using a DeserializationContext.
 */
package defpackage

@ExperimentalApi
public interface Decoder<D, out V> {
    public fun deserialize(context: DeserializationContext, data: D): V
}
