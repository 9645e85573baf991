package defpackage

/**
 * Пустой класс-заглушка.
 */
class EmptyHolder
