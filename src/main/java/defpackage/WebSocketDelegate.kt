/*
 * Forwards WebSocketConnection members to delegate and answers call() with the stored call.
 */
package defpackage

internal class WebSocketDelegate(
  private val call: WebSocketCall,
  private val delegate: WebSocketConnection
) : WebSocketExtensions, WebSocketConnection by delegate {

  override fun call(): WebSocketCall {
    return call
  }
}
