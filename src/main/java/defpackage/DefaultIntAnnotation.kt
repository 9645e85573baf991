/*
 * Binary-retained annotation carrying one Int, otherwise, which defaults to 2.
 */
package defpackage

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class DefaultIntAnnotation(
    val otherwise: Int = 2,
) {

    companion object {
    }
}
