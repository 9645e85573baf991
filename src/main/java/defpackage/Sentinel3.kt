package defpackage

/**
 * Empty class without members.
 */
class Sentinel3
