/*
 * Public no-op lambda for an HttpRequestBuilder; invoking it changes nothing on the builder.
 */
package defpackage

import defpackage.HttpRequestBuilder
import kotlin.jvm.internal.Lambda

public object EmptyFormBlock : Lambda<Unit>(1), Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {}
}
