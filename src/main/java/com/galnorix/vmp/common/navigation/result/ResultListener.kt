/*
 * Single-method callback that receives a delivered result as an untyped value; being a fun
 * interface, it can be given as a lambda.
 */
package com.galnorix.vmp.common.navigation.result

fun interface ResultListener {
    fun onResult(data: Any)
}
