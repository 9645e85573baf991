/*
 * Supplies the first entry of the context's locale list as the locale.
 */
package defpackage

import android.content.Context
import java.util.Locale

internal class ContextLocaleProvider(
    private val context: Context
) : LocaleProvider {

    override val locale: Locale
        get() = context.localeList().get(0)
}
