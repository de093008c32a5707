// Stand-in for Play Integrity's error (com.google.android.play:integrity): not served.
package com.google.android.play.core.integrity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class IntegrityServiceException extends ApiException {
    private final int errorCode;

    IntegrityServiceException(int errorCode, String message) {
        super(new Status(errorCode, message));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
