// Stand-in for Play Integrity's token response (com.google.android.play:integrity): not served.
// The stand-in manager never succeeds, so no response is ever built.
package com.google.android.play.core.integrity;

public abstract class IntegrityTokenResponse {
    public abstract String token();
}
