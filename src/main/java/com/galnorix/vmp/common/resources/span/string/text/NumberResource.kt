/*
 * Text resource that also exposes the number it represents.
 */
package com.galnorix.vmp.common.resources.span.string.text

interface NumberResource : TextResource {

    val value: Number

}
