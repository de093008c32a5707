// Stand-in for libVLC's engine instance (org.videolan:libvlc-all): its natives load only on
// Android. A device/engine: it only keeps the options it was made with; MediaPlayer does the
// (simulated) playing.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    final Context context;
    final List<String> options;

    public LibVLC(Context context, List<String> options) {
        this.context = context.getApplicationContext();
        this.options = options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    public LibVLC(Context context) {
        this(context, null);
    }

    public void release() {
    }
}
