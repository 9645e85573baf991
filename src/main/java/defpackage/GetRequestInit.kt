/*
 * Request setup function that leaves the builder untouched, because invoking it does nothing.
 */
package defpackage

import defpackage.HttpRequestBuilder

object GetRequestInit : Function1<HttpRequestBuilder, Unit> {

    override fun invoke(p1: HttpRequestBuilder) {
    }
}
