package defpackage

// Holds no members.
public class ViewGroupBindings
