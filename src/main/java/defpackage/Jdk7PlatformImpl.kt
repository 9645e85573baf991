package defpackage

public open class Jdk7PlatformImpl : ServiceInterface() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (sdkIsNullOrAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    /**
     * Android API level, read through reflection.
     */
    object ReflectSdkVersion {
        /**
         * The API level of the current Android device, or `null` if it can't be read.
         */
        val sdkVersion: Int? = run {
            val result = runCatching {
                // as? Int yields null for a non-Int field, and runCatching turns a missing class
                // into null.
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            }
            // Only positive values are kept.
            result.getOrNull()?.takeIf { it > 0 }
        }
    }

    /**
     * An unreadable level counts as new enough, so the built-in addSuppressed is used.
     */
    private fun sdkIsNullOrAtLeast(version: Int): Boolean =
        ReflectSdkVersion.sdkVersion?.let { it >= version } ?: true
}
