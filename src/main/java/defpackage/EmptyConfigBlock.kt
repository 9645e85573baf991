/*
 * No-op lambda for configuring an HttpRequestBuilder; invoking it leaves the builder unchanged.
 */
package defpackage

import defpackage.HttpRequestBuilder
import kotlin.jvm.internal.Lambda

internal object EmptyConfigBlock : Lambda<Unit>(1), Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {}
}
