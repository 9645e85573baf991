/*
 * Suspending handler that turns a TitledItem2 into a LocalizedText, or into null.
 */
package defpackage

interface RequestHolderHandler {
    suspend fun handle(requestHolder: TitledItem2): LocalizedText?
}
