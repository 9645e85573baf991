/*
 * Builds a ServiceClient for the service API, passing through the context, looper, settings and
 * callbacks, plus extras that ServiceClient.createExtras makes from the same settings.
 */
package defpackage;

import android.content.Context;
import android.os.Looper;

/**
 * Builder that creates the {@link ServiceClient}.
 */
final class ClientFactory extends ServiceApi.ClientBuilder {
    public ClientFactory() {
    }

    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener failedListener) {
        // Throws ClassCastException when options is a non-null object of another type.
        ClientOptions clientOptions = (ClientOptions) options;
        return new ServiceClient(context, looper, true, clientSettings, ServiceClient.createExtras(clientSettings), connectionCallbacks, failedListener);
    }
}
