/*
 * The auth interceptor throws this IOException after closing a 412 response.
 */
package br.com.welvanix.branovia.sp.data.remote;

import java.io.IOException;

public class ForcedLogoutException extends IOException {
    public ForcedLogoutException() {
        super();
    }
}
