/*
 * Adapts a ConnectionHandler to ApiClient.ConnectionListener, passing the connected and suspended
 * callbacks straight to the handler with their arguments unchanged; it keeps no state beyond that
 * handler.
 */
package defpackage;

import android.os.Bundle;

final class ConnectionCallbackForwarder implements ApiClient.ConnectionListener {

    public final ConnectionHandler handler;

    public ConnectionCallbackForwarder(ConnectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        this.handler.onConnected(connectionHint);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.handler.onConnectionSuspended(cause);
    }
}
