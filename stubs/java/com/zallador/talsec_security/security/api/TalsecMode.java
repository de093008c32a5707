// Stand-in for the Talsec-style SDK's start mode (com.zallador.talsec_security): not served.
package com.zallador.talsec_security.security.api;

public enum TalsecMode {
    FOREGROUND,
    BACKGROUND
}
