// Stand-in for the Talsec-style SDK's malware report item (com.zallador.talsec_security): not served.
// The stand-in never reports malware, so it never builds one.
package com.zallador.talsec_security.security.api;

public final class SuspiciousAppInfo {
    private SuspiciousAppInfo() {}
}
