/*
 * Sealed set of general sections; Search is its single object, with data-object equality and
 * toString.
 */
package com.galnorix.vmp.general.integration.model.section

sealed class GeneralSection {
    data object Search : GeneralSection()
}
