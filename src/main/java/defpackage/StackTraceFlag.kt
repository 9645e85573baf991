package defpackage

import android.annotation.SuppressLint
import java.lang.instrument.ClassFileTransformer
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@SuppressLint("all")
@IgnoreJRERequirement
internal object StackTraceFlag {
    object Transformer : ClassFileTransformer

    // Falls back to the registry setting when the property is missing or unreadable.
    val enabled: Boolean = runCatching {
        // toBoolean gives true only for "true" in any case; other text gives false, not the
        // fallback.
        System.getProperty("kotlinx.coroutines.debug.enable.creation.stack.trace")?.toBoolean()
    }.getOrNull() ?: ActionRegistry.enabled
}
