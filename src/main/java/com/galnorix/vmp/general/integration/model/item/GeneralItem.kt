/*
 * Sealed root of all results, so subtypes stay in this package and module.
 */
package com.galnorix.vmp.general.integration.model.item

sealed interface GeneralItem
