package defpackage

/**
 * Singleton whose methodName returns the fixed name getDictColor.
 */
object DictColorMethod : ey0() {
    override fun methodName() = METHOD_NAME

    const val METHOD_NAME = "getDictColor"
}
