package defpackage

/**
 * Stores [clazz] and the associated [initializer].
 */
class InitializerSpec<T : CloseableViewModel>(val clazz: KClassImpl<T>, val initializer: (ValueMap) -> T)
