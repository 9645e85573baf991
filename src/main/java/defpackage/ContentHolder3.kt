/*
 * A component contract that also hands out a StorageService instance.
 */
package defpackage

interface ContentHolder3 : Component3 {

    fun storageService(): StorageService
}
