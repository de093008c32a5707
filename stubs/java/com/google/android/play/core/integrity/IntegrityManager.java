// Stand-in for Play Integrity's manager (com.google.android.play:integrity): not served.
// There is no Play service to vouch for the app here, so every request fails with
// IntegrityServiceException (API not available) and no token is ever issued.
package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class IntegrityManager {
    /** The error code reported when the integrity API cannot be reached. */
    static final int API_NOT_AVAILABLE = -1;

    IntegrityManager() {}

    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        return Tasks.forException(new IntegrityServiceException(API_NOT_AVAILABLE,
                "Integrity API not available (stand-in; no Play services)"));
    }
}
