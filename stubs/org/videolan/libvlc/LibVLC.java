/*
 * Stand-in for libVLC's org.videolan.libvlc.LibVLC (the native player library can't run here): it only keeps
 * the options it was made with, for the Media and MediaPlayer stand-ins beside it.
 */
package org.videolan.libvlc;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    final Context context;
    final List<String> options;

    public LibVLC(Context context, List<String> options) {
        this.context = context;
        this.options = options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    public void release() {
    }
}
