/*
 * Emits the repository's first selected proxy entry, which may be null, as an Rx Single wrapped in
 * a ResultBox.
 */
package defpackage

class ProxyManagerRx {
    private val repository: ProxyRepository = DefaultBlockFactory.instance.createRepository()

    fun getSelectedProxy(): Single<ResultBox<ProxyConfig.Entry?>> = rxSingle {
        ResultBox(
            repository.selected().first()
        )
    }
}
