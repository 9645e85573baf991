/*
 * Singleton function object whose functionName getter returns the NAME constant.
 */
package defpackage

object DictOptStringGetter: StringOrDefaultFunction() {
    
    @NonNull
    override val functionName: String
        get() = NAME


    
    @JvmField
    public val NAME: String = "getDictOptString"
}
