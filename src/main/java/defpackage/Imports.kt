/*
 * Runtime-retained meta-annotation that tags annotation classes with a required string value, the
 * classes that value imports, and optional aliases for some of them.
 */
package defpackage

import kotlin.reflect.KClass

@InternalConditionsApi
@UnstableConditionsApi
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
public annotation class Imports(
    val importAs: Array<out ImportAlias> = [],
    val imports: Array<KClass<*>>,
    val value: String,
) {

    @InternalConditionsApi
    @UnstableConditionsApi
    @Target
    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    public annotation class ImportAlias(
        val value: KClass<*>,
        val alias: String,
    )
}
