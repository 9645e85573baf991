/*
 * Declares three external functions whose bodies live in native code reached through JNI.
 */
package com.galnorix.vmp.app

object NativeBridge {
    external fun pu(url: String, userId: Int, sV: Int): String

    external fun ssa(userId: String): Boolean

    external fun vkArron(): String
}
