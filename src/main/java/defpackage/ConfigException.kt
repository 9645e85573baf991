/*
 * A plain Exception subclass that carries only a message.
 */
package defpackage

class ConfigException(message: String) : Exception(message)
