/*
 * Stand-in for libVLC's org.videolan.libvlc.Media: holds the URI and the options that the app gives it; the
 * MediaPlayer stand-in opens that URI to tell whether it can be played.
 */
package org.videolan.libvlc;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public class Media {
    final LibVLC libVLC;
    final Uri uri;
    final List<String> options = new ArrayList<>();
    boolean hwDecoder;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    /** A video track's size and sample aspect ratio. */
    public static class VideoTrack {
        public int width;
        public int height;
        public int sarNum;
        public int sarDen;
    }

    public Uri getUri() {
        return uri;
    }

    public void addOption(String option) {
        options.add(option);
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        hwDecoder = enabled;
    }

    public void release() {
    }
}
