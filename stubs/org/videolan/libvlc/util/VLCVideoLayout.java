/*
 * Stand-in for libVLC's org.videolan.libvlc.util.VLCVideoLayout: the frame that the player's views attach to.
 * As libVLC's does, it takes a TextureView child when a player attaches with one; nothing is decoded, so that
 * view's picture is black.
 */
package org.videolan.libvlc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

public class VLCVideoLayout extends FrameLayout {
    public VLCVideoLayout(Context context) {
        super(context);
    }

    public VLCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by MediaPlayer.attachViews: adds the video's TextureView once. */
    public void showVideo(boolean textureView) {
        if (textureView && getChildCount() == 0) addView(new VideoTexture(getContext()));
    }

    /** The video output: a picture of its size, black, as nothing is decoded. */
    static final class VideoTexture extends TextureView {
        VideoTexture(Context context) {
            super(context);
        }

        @Override
        public Bitmap getBitmap(int width, int height) {
            return width > 0 && height > 0 ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) : null;
        }
    }
}
