/*
 * Holds UrlByteSource, which opens a new stream from its URL on each openStream call. The public
 * url field must be set before a stream is opened.
 */
package defpackage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

@ServerSide
@NonPortable
@ElementsNonNullByDefault
public final class Resources2 {

  public static final class UrlByteSource extends ByteStreamSource {

    public URL url;
    @Override
    public InputStream openStream() throws IOException {
      return url.openStream();
    }

    @Override
    public String toString() {
      return "Resources.asByteSource(" + url + ")";
    }
  }
}
