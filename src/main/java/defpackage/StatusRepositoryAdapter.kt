/*
 * Satisfies GetStatusBroadcastingHashUseCase by forwarding the hash request to the wrapped
 * repository and passing its nullable result through.
 */
package defpackage

public class StatusRepositoryAdapter(public val statusBroadcastingRepository: StatusBroadcastingRepository) : GetStatusBroadcastingHashUseCase {
    public override suspend fun getStatusBroadcastingHash(): String? {
        return this.statusBroadcastingRepository.getStatusBroadcastingHash()
    }
}
