/*
 * Declares an empty class whose use is annotated as requiring API level 24.
 */
package defpackage

import androidx.annotation.RequiresApi

@RequiresApi(24)
class Api24Marker
