package defpackage

/**
 * Unchecked exception that carries only a message.
 */
class StateException3(message:String): RuntimeException(message)
