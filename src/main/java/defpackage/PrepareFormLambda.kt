/*
 * Private singleton callback over an HttpRequestBuilder whose invoke does nothing.
 */
package defpackage

import defpackage.HttpRequestBuilder
import kotlin.jvm.internal.Lambda

private object PrepareFormLambda : Lambda<Unit>(1), Function1<HttpRequestBuilder, Unit> {
    override fun invoke(request: HttpRequestBuilder) {}
}
