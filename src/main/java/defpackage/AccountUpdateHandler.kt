/*
 * Saves each update's raw key and value through the account repository.
 */
package defpackage

class AccountUpdateHandler(private val accountRepository: AccountRepository) : UpdateHandler {
    override suspend fun update(key: Key, value: Value) {
        accountRepository.save(key.value, value.value)
    }
}
