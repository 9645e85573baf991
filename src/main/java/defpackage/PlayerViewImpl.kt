/*
 * Extends VisibilityAware with a constructor that takes only a Context, and adds no behavior.
 */
package defpackage

import android.content.Context

class PlayerViewImpl(
    context: Context
) : VisibilityAware(context) {
}
