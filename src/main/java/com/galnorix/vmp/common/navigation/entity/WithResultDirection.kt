/*
 * Direction that carries a resultKey, as ExternalDirection does.
 */
package com.galnorix.vmp.common.navigation.entity

interface WithResultDirection : Direction {
    val resultKey: String

}
