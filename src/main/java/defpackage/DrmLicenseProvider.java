/*
 * Answers every key request with the stored keyResponse array, whatever the UUID or request.
 * Provisioning always throws UnsupportedOperationException.
 */
package defpackage;

import java.util.UUID;

public final class DrmLicenseProvider implements DrmCallback {
    public byte[] keyResponse;

    @Override // defpackage.DrmCallback
    public byte[] getKeyResponse(UUID uuid, MediaDrm.KeyRequest keyRequest) {
        return this.keyResponse;
    }

    @Override // defpackage.DrmCallback
    public byte[] getProvisionResponse(UUID uuid, MediaDrm.ProvisionRequest provisionRequest) {
        throw new UnsupportedOperationException();
    }
}
