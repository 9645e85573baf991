/*
 * Private singleton request callback that takes an HttpRequestBuilder and makes no changes.
 */
package defpackage

import defpackage.HttpRequestBuilder
import kotlin.jvm.internal.Lambda

private object PrepareRequestLambda : Lambda<Unit>(1), Function1<HttpRequestBuilder, Unit> {
    override fun invoke(request: HttpRequestBuilder) {}
}
