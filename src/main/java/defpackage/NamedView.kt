/*
 * Class-level annotation kept in compiled binaries but not visible to runtime reflection, carrying
 * value and viewName strings.
 */
package defpackage

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class NamedView(
        val value: String = "",
        val viewName: String = ""
)
