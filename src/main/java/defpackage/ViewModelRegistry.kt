/*
 * Closeable view model holding a mutable, string-keyed map of aspergillum entries.
 */
package defpackage

import androidx.lifecycle.aspergillum

class ViewModelRegistry : CloseableViewModel() {
    val viewModels = mutableMapOf<String, aspergillum>()
}
