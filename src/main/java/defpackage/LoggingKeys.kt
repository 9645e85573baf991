package defpackage

/**
 * Attribute key for disabling logging of a single request.
 */
public val DisableLogging: AttributeKey<Any> = AttributeKey("DisableLogging")

/**
 * Attribute key for the logger of a single request.
 */
public val CallLogger: AttributeKey<Any> = AttributeKey("CallLogger")
