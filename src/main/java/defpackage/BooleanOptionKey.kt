package defpackage

/**
 * Option key of type `Boolean`.
 */
object BooleanOptionKey : OptionKey() {
    /**
     * Name of the getter for the `Boolean` option.
     */
    private const val METHOD_NAME: String = "getDictOptBoolean"
    /**
     * Names the getter that reads this key's Boolean value.
     */
    override fun methodName(): String = METHOD_NAME
}
