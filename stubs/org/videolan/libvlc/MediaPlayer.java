/*
 * Stand-in for libVLC's org.videolan.libvlc.MediaPlayer. It decodes and shows nothing; it opens the media's
 * URI (a file, or an HTTP(S)/RTSP server on its port) and reports what libVLC would: Opening, then Buffering,
 * Playing and the length for a source that answers, or EncounteredError for one that doesn't; Paused, Stopped,
 * TimeChanged on seek. Events arrive on the main thread, as libVLC's do.
 */
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import org.videolan.libvlc.util.VLCVideoLayout;

public class MediaPlayer {
    public enum ScaleType { SURFACE_BEST_FIT, SURFACE_FIT_SCREEN, SURFACE_FILL, SURFACE_16_9, SURFACE_4_3, SURFACE_ORIGINAL }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int PositionChanged = 0x10c;
        public static final int LengthChanged = 0x111;
        public static final int Vout = 0x112;

        public final int type;
        private final long arg1;
        private final float argf;

        Event(int type, long arg1, float argf) {
            this.type = type;
            this.arg1 = arg1;
            this.argf = argf;
        }

        public float getBuffering() { return argf; }
        public long getTimeChanged() { return arg1; }
        public float getPositionChanged() { return argf; }
        public long getLengthChanged() { return arg1; }
        public int getVoutCount() { return (int) arg1; }
    }

    /** The video output: views count as attached between attachViews and detachViews. */
    public class VLCVout {
        public boolean areViewsAttached() { return layout != null; }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final VLCVout vout = new VLCVout();
    private EventListener listener;
    private Media media;
    private VLCVideoLayout layout;
    private Media opened;
    private boolean playing;
    private boolean paused;
    private boolean released;
    private int volume = 100;
    private float rate = 1f;
    private long time;
    private long length;
    private int generation;

    /**
     * The LibVLC argument is ignored here, whereas libVLC builds its player on that instance.
     */
    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) { this.listener = listener; }
    public void setMedia(Media media) { this.media = media; }
    public Media getMedia() { return media; }
    public VLCVout getVLCVout() { return vout; }
    public void attachViews(VLCVideoLayout layout, Object dpy, boolean subtitles, boolean textureView) {
        this.layout = layout;
        layout.showVideo(textureView);
        post(Event.Vout, 1, 0f);
    }
    public void detachViews() { layout = null; }
    /**
     * These three do nothing here, while libVLC's versions resize the video surfaces and apply the
     * chosen scale or aspect ratio to the attached views.
     */
    public void updateVideoSurfaces() { }
    public void setVideoScale(ScaleType type) { }
    public void setAspectRatio(String aspect) { }
    /** Nothing is decoded here, so there is never a video track. */
    public Media.VideoTrack getCurrentVideoTrack() { return null; }
    public int getVolume() { return volume; }
    public int setVolume(int volume) { this.volume = volume; return 0; }
    public float getRate() { return rate; }
    public void setRate(float rate) { this.rate = rate; }
    public boolean isPlaying() { return playing; }
    /**
     * Time changes only through setTime and stop here; libVLC's advances while media plays and
     * sends TimeChanged as it goes.
     */
    public long getTime() { return time; }
    /**
     * Nothing ever sets length, so this stays 0 and LengthChanged carries 0, unlike libVLC, which
     * reports the media's length.
     */
    public long getLength() { return length; }

    public void setTime(long time) {
        this.time = time;
        post(Event.TimeChanged, time, 0f);
        if (length > 0) post(Event.PositionChanged, 0, time / (float) length);
    }

    /**
     * Since nothing really plays, EndReached is never sent, as libVLC would send it at the end of
     * the media.
     */
    public void play() {
        if (released || media == null) return;
        if (paused && opened == media) {
            paused = false;
            playing = true;
            post(Event.Playing, 0, 0f);
            return;
        }
        final Media opening = media;
        final int run = ++generation;
        post(Event.Opening, 0, 0f);
        new Thread(() -> {
            final boolean ok = canOpen(opening.uri);
            main.post(() -> {
                if (released || run != generation) return;
                if (!ok) {
                    playing = false;
                    emit(Event.EncounteredError, 0, 0f);
                    return;
                }
                opened = opening;
                playing = true;
                emit(Event.Buffering, 0, 100f);
                emit(Event.Playing, 0, 0f);
                emit(Event.LengthChanged, length, 0f);
                emit(Event.TimeChanged, time, 0f);
            });
        }, "vlc-stand-in").start();
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        paused = true;
        post(Event.Paused, 0, 0f);
    }

    public void stop() {
        generation++;
        playing = false;
        paused = false;
        opened = null;
        time = 0;
        post(Event.Stopped, 0, 0f);
    }

    public void release() {
        released = true;
        playing = false;
        listener = null;
    }

    private void post(int type, long arg1, float argf) {
        main.post(() -> emit(type, arg1, argf));
    }

    private void emit(int type, long arg1, float argf) {
        EventListener l = listener;
        if (l != null && !released) l.onEvent(new Event(type, arg1, argf));
    }

    /** Whether the source answers: a file that exists, an HTTP(S) URL with a 2xx reply, or an RTSP port that accepts. */
    private static boolean canOpen(Uri uri) {
        if (uri == null || uri.getScheme() == null) return false;
        try {
            switch (uri.getScheme()) {
                case "file":
                    return uri.getPath() != null && new File(uri.getPath()).isFile();
                case "http":
                case "https": {
                    HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    c.setConnectTimeout(3000);
                    c.setReadTimeout(3000);
                    int code = c.getResponseCode();
                    c.disconnect();
                    return code / 100 == 2;
                }
                case "rtsp": {
                    try (Socket s = new Socket()) {
                        s.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 554), 3000);
                        return true;
                    }
                }
                default:
                    return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
