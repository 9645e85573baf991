package defpackage

import androidx.lifecycle.ViewModelProvider

/**
 * Container with initializers of `ViewModel`s, keyed by their class.
 */
@InitializerDsl
public class ViewModelInitializers {
    @PublishedApi
    internal val initializers: MutableMap<KClassImpl<*>, InitializerSpec<*>> = mutableMapOf()

    /**
     * Add an initializer for a particular `ViewModel` class.
     *
     * @param clazz The `ViewModel` class it initializes. An initializer can only be added once
     * for each `clazz` in an `ViewModelInitializers`. Duplications are prohibited.
     * @param initializer Initializes a new `ViewModel` of `clazz`.
     */
    public fun <VM : ViewModel> add(
        clazz: KClassImpl<VM>,
        initializer: CreationExtras.() -> VM,
    ) {
        // Throws IllegalArgumentException on a duplicate clazz, leaving the existing initializer
        // in place.
        require(!initializers.contains(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.nameOf()}."
        }

        initializers[clazz] =
            InitializerSpec(clazz, initializer)
    }

    /**
     * The factory is built from the initializers added so far.
     */
    @PublishedApi
    internal fun createFactory(): ViewModelProvider.Factory = InitializerFactories.create(initializers.values)
}
