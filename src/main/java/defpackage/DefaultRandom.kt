/*
 * Adapts a java.util.Random to PlatformRandom by exposing it as impl; random must be assigned
 * before any use.
 */
package defpackage

import java.io.Serializable
import java.util.Random

private class DefaultRandom : PlatformRandom(), Serializable {
    lateinit var random: Random
    override val impl: Random
        get() = random

    companion object
}
