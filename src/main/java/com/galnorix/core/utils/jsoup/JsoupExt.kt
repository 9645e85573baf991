/*
 * Jsoup helpers. The text getters return an empty string when nothing matches, while the
 * getFirstBy lookups throw NullPointerException when no element is found.
 */
package com.galnorix.core.utils.jsoup

import org.jsoup.nodes.Element
import org.jsoup.select.Elements

fun Elements.getFirstText(): String {
    return if (isEmpty()) {
        ""
    } else {
        first()!!.text()
    }
}
fun Elements.getLastText(): String {
    return if (isEmpty()) {
        ""
    } else {
        last()!!.text()
    }
}

fun Element.getFirstByClass(className: String) = getElementsByClass(className).first()!!
fun Element.getFirstByAttribute(attr: String) = getElementsByAttribute(attr).first()!!
fun Element.attributeEquals(attr: String, value: String) = attr(attr) == value
fun Element.getTextByClass(className: String) = getElementsByClass(className).getFirstText()
