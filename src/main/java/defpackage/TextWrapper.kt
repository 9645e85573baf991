/*
 * Immutable holder for one String, whose getter is annotated non-null.
 */
package defpackage

import androidx.annotation.NonNull

class TextWrapper(@get:NonNull val text: String)
