/*
 * JVM platform facts: a fixed platform, and development mode read from a system property.
 */
package defpackage

import io.ktor.util.Platform
import io.ktor.util.PlatformUtils

public val PlatformUtils.platform: Platform get() = Platform.Jvm

public val PlatformUtils.isDevelopmentMode: Boolean
    get() {
        val env = System.getProperty("io.ktor.development")
        // False when the property is missing. Otherwise true only for "true", in any letter case.
        return env != null && env.toBoolean()
    }

public val PlatformUtils.isNewMemoryModel: Boolean
    get() {
        return true
    }
