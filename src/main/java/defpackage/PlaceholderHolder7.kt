/*
 * An object with no members, limited to API level 22 and above.
 */
package defpackage

import androidx.annotation.RequiresApi

@RequiresApi(22)
internal object PlaceholderHolder7
