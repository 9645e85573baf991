/*
 * Declares an empty class visible only within the library group.
 */
package defpackage

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class RestrictedMarker {}
