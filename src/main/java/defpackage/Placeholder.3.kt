package defpackage

/**
 * This has no members or equals override, so instances compare only by identity.
 */
class Placeholder
