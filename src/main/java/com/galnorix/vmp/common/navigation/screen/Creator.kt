/*
 * Function interface turning one argument into a result; usable as a lambda.
 */
package com.galnorix.vmp.common.navigation.screen

fun interface Creator<Argument, Return> {

    fun create(argument: Argument): Return
}
