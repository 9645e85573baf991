/*
 * Holds a connection selector and replaceable attempt options. connect creates a builder from the
 * current options, lets the caller configure it, and hands the selector, the address and the
 * builder to send.
 */
package defpackage

public class RequestBuilder(selector: ConnectionSelector, options: ConnectionAttemptOptions) : Configurable<RequestBuilder, ConnectionAttemptOptions> {
   public override var options: ConnectionAttemptOptions = options

   public val selector: ConnectionSelector = selector

   public suspend fun connect(remoteAddress: AddressSource, configure: (ConnectionAttemptOptions.Builder) -> Unit): Connection {
      val builder: ConnectionAttemptOptions.Builder = options.builder().newOptionsBuilder()
      configure.invoke(builder)
      return send(selector, remoteAddress, builder)
   }
}
