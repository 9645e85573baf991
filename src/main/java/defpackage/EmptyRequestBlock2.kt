/*
 * Public no-op request lambda; invoke receives an HttpRequestBuilder and does nothing with it.
 */
package defpackage

import defpackage.HttpRequestBuilder
import kotlin.jvm.internal.Lambda

public object EmptyRequestBlock : Lambda<Unit>(1), Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {}
}
