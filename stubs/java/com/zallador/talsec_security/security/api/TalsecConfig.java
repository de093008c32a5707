// Stand-in for the Talsec-style SDK's configuration (com.zallador.talsec_security): not served.
// Holds the values the app passes; nothing reads them beyond this class.
package com.zallador.talsec_security.security.api;

public final class TalsecConfig {
    private final String expectedPackageName;
    private final String[] expectedSigningCertificateHashBase64;
    private final String watcherMail;
    private final String[] supportedAlternativeStores;
    private final boolean prod;
    private final boolean killOnBypass;

    private TalsecConfig(Builder b) {
        expectedPackageName = b.expectedPackageName;
        expectedSigningCertificateHashBase64 = b.expectedSigningCertificateHashBase64;
        watcherMail = b.watcherMail;
        supportedAlternativeStores = b.supportedAlternativeStores;
        prod = b.prod;
        killOnBypass = b.killOnBypass;
    }

    public String getExpectedPackageName() { return expectedPackageName; }

    public static final class Builder {
        private final String expectedPackageName;
        private final String[] expectedSigningCertificateHashBase64;
        private String watcherMail;
        private String[] supportedAlternativeStores = new String[0];
        private boolean prod = true;
        private boolean killOnBypass;

        public Builder(String expectedPackageName, String[] expectedSigningCertificateHashBase64) {
            this.expectedPackageName = expectedPackageName;
            this.expectedSigningCertificateHashBase64 = expectedSigningCertificateHashBase64;
        }

        public Builder watcherMail(String mail) { watcherMail = mail; return this; }
        public Builder supportedAlternativeStores(String[] stores) { supportedAlternativeStores = stores; return this; }
        public Builder prod(boolean value) { prod = value; return this; }
        public Builder killOnBypass(boolean value) { killOnBypass = value; return this; }

        public TalsecConfig build() { return new TalsecConfig(this); }
    }
}
