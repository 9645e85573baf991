/*
 * Holds one shared ByteBuffer pool, built from two fixed size parameters.
 */
package defpackage

import java.nio.ByteBuffer

val pool: ManagedResource<ByteBuffer> = ByteBufferPool2(
    2048,
    4098
)
