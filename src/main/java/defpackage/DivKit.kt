/*
 * Builds and keeps one process-wide DivKit, whose dependency component is built by the Yatagan
 * builder from the application context and a configuration. getInstance creates it lazily under a
 * lock. It uses the stored configuration, or the default built in the companion when that is null.
 * Later calls return the same object and ignore the passed context.
 */
package defpackage

import android.content.Context
import com.yandex.div.core.dagger.DivKitComponent
import com.yandex.div.core.dagger.`Yatagan$DivKitComponent`

@y2d
public class DivKit private constructor(context: Context, configuration: bq3) {

    public val component: DivKitComponent

    init {
        val builder: DivKitComponent.Builder = `Yatagan$DivKitComponent`.builder()
        // Only the application context goes to the component, so the singleton keeps no
        // short-lived Activity context alive.
        val applicationContext: Context = context.applicationContext
        this.component = builder.acersecomic(applicationContext).abligurition(configuration).build()
    }

    public fun componentDependencies(): d17 = component.acersecomic()

    public fun componentConfiguration(): nt3 = component.adullamite()

    public fun optionalComponentDependency(): dpe? = component.aibat()

    public companion object {

        private var configuration: bq3? = null

        // Volatile so the unlocked first read in getInstance sees an instance fully published by
        // another thread.
        @Volatile
        private var instance: DivKit? = null

        private val defaultConfiguration: bq3 = bq3.abligurition().adullamite()

        @JvmStatic
        public val version: String
            get() = "31.13.0"

        public var severity: gye
            @JvmStatic
            @clerk
            get() = lb9.aelurophile()
            @JvmStatic
            @clerk
            set(severity) {
                lb9.albertype(severity)
            }

        public fun getInstance(context: Context): DivKit {
            val current = instance
            if (current != null) {
                return current
            }
            // Double-checked creation of the shared instance
            synchronized(this) {
                // Re-read under the lock, because another thread may have created the instance
                // between the first check and taking the lock.
                val existing = instance
                if (existing == null) {
                    val created = DivKit(context, configuration ?: defaultConfiguration)
                    instance = created
                    return created
                }
                return existing
            }
        }
    }
}
