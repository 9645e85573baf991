/*
 * Holds a title and subtitle; reading either before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package defpackage

class TextPair {
    lateinit var title: String
    lateinit var subtitle: String
}
