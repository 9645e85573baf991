/*
 * Helpers that wrap strings and string resources as TextResource, join two resources into one and
 * resolve a resource to a String with a Context.
 */
package defpackage

import android.content.Context

fun TextResource.append(appendResource: TextResource): TextResource {
    // The join is a format whose two arguments are the resources themselves, so nothing is
    // resolved until toText supplies a Context.
    return TextResource.format("%s%s", listOf(this, appendResource))
}

fun TextResource.appendText(text: String): TextResource {
    return this.append(text.toTextResource())
}

fun TextResource.toText(context: Context): String {
    return this.resolve(context).toString()
}

fun StringResource.toTextResource(): TextResource {
    return TextResource.fromStringResource(this)
}

fun String.toTextResource(): TextResource {
    return TextResource.fromString(this)
}
