/*
 * Stand-in for CameraX's androidx.camera.core.ImageProxy (the camera is a device that can't be had here): one frame,
 * its size and its planes (the stand-in's frames have one, the luminance plane); close() releases it.
 */
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    @Override
    void close();

    interface PlaneProxy {
        ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }
}
