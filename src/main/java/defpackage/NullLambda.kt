/*
 * Private singleton function over an HttpRequestBuilder whose call leaves the request unchanged.
 */
package defpackage

import defpackage.HttpRequestBuilder
import kotlin.jvm.internal.Lambda

private object NullLambda : Lambda<Unit>(1), Function1<HttpRequestBuilder, Unit> {
    override fun invoke(request: HttpRequestBuilder) {
        // No-op default.
    }
}
