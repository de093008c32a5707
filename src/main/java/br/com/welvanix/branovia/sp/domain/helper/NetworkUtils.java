package br.com.welvanix.branovia.sp.domain.helper;

import android.content.Context;

/**
 * Static form of NetworkHelper.isNetworkOnline, as the vistoria screens call it.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        return new NetworkHelper(context).isNetworkOnline();
    }
}
