/*
 * Wraps the cause of a failed HTTP load in an IOException that also carries the request spec, the
 * URI, the response headers and the load duration in milliseconds.
 */
package defpackage;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

@InternalApi
public final class HttpLoadException extends IOException {

  public final DataSpec dataSpec;

  public final Uri uri;

  public final Map responseHeaders;

  public final long loadDurationMs;

  public HttpLoadException(DataSpec dataSpec, Uri uri, Map responseHeaders, long loadDurationMs, Throwable cause) {
    // Passing only the cause makes this exception's message the cause's toString.
    super(cause);
    this.dataSpec = dataSpec;
    this.uri = uri;
    this.responseHeaders = responseHeaders;
    this.loadDurationMs = loadDurationMs;
  }
}
