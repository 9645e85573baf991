/*
 * Declares an empty object with no members or state.
 */
package com.galnorix.vmp.plugin.vk.data.utils

object Constants
