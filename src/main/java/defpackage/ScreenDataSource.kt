/*
 * Exposes a user DAO and item repository as component dependencies.
 */
package defpackage

interface ScreenDataSource : ComponentDependencies {
    val userDao: UserDao
    val itemRepository: ItemRepository
}
