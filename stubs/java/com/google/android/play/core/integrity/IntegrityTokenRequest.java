// Stand-in for Play Integrity's token request (com.google.android.play:integrity): not served.
package com.google.android.play.core.integrity;

public final class IntegrityTokenRequest {
    private final Long cloudProjectNumber;
    private final String nonce;

    private IntegrityTokenRequest(Long cloudProjectNumber, String nonce) {
        this.cloudProjectNumber = cloudProjectNumber;
        this.nonce = nonce;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Long cloudProjectNumber;
        private String nonce;

        public Builder setCloudProjectNumber(long number) { cloudProjectNumber = number; return this; }
        public Builder setNonce(String value) { nonce = value; return this; }

        public IntegrityTokenRequest build() {
            if (nonce == null) {
                throw new IllegalStateException("nonce is required");
            }
            return new IntegrityTokenRequest(cloudProjectNumber, nonce);
        }
    }
}
