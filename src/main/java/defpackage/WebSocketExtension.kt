package defpackage

/**
 * Implements an extension to the `websocket` protocol.
 */
interface WebSocketExtension<ConfigType: Any> {

  /**
   * Shares ConfigType with this extension, so the factory's products use the same configuration
   * type.
   */
  val factory: ConfigurableExtension<ConfigType, out WebSocketExtension<ConfigType>>
  /**
   * Protocols this extension handles; callers must not rely on any particular order.
   */
  val supportedProtocols: List<FunctionSignature>

  /**
   * Have the extension adjust the requested extension protocols.
   */
  fun adjustRequestedProtocols(requestedProtocols: List<FunctionSignature>): List<FunctionSignature>

  /**
   * Check if the extension accepts the protocols that were accepted by the server.
   */
  fun acceptsProtocols(negotiatedProtocols: List<FunctionSignature>): Boolean

  /**
   * Process an incoming (parsed) Frame.
   *
   * @param frame the received frame
   * @return a (modified) frame to be handled by subsequent extensions
   */
  fun processIncomingFrame(frame: Frame): Frame

  /**
   * Process an outgoing (parsed) Frame.
   *
   * @param frame the frame to be sent
   * @return a (modified) frame to be handled by subsequent extensions
   */
  fun processOutgoingFrame(frame: Frame): Frame
}
