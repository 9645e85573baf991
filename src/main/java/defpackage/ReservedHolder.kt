package defpackage

/**
 * Declares an empty public class with no members, state or behaviour.
 */
public class ReservedHolder
