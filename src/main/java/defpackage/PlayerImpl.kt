package defpackage

// Relies entirely on the default implementations of PlayerHandle
class PlayerImpl : PlayerHandle
