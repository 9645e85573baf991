/*
 * Lazily builds a RadioRemoteDataSourceImpl from the delegated config on first access.
 */
package defpackage

private interface DependencyGraph : RadioDataSourceProvider {
    class Impl(dependencies: ConfigProvider) : DependencyGraph, ConfigProvider by dependencies {

        override val radioDataSource: RadioDataSource by lazy { RadioRemoteDataSourceImpl(config()) }

    }
}
