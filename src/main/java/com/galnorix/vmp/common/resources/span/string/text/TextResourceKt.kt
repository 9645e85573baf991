@file:JvmName("TextResourceKt")

package com.galnorix.vmp.common.resources.span.string.text

/**
 * Wraps this resource to [LowerCaseTextResource].
 */
fun TextResource.lowerCase(): TextResource {
    return LowerCaseTextResource(this)
}

/**
 * Wraps this resource to [CapitalizeTextResource].
 */
fun TextResource.capitalize(): TextResource {
    // Wrappers nest: lowerCase().capitalize() lowercases first, then capitalizes.
    return CapitalizeTextResource(this)
}
