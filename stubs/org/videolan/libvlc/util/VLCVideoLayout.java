/*
 * Stand-in for libVLC's org.videolan.libvlc.util.VLCVideoLayout: an empty frame that the player's views
 * attach to; nothing is drawn in it.
 */
package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VLCVideoLayout extends FrameLayout {
    public VLCVideoLayout(Context context) {
        super(context);
    }

    public VLCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
