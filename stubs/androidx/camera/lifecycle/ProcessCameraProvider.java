/*
 * Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (the camera is a device that can't be had
 * here). Its camera sees the picture that a run names in [picture] (an image file; null: the camera sees nothing):
 * binding a frame analysis hands the analyzer that picture's luminance as a frame, on the analyzer's executor.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;

public final class ProcessCameraProvider {
    /** The picture the camera sees, set by a run or a test. */
    public static volatile File picture;

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    public Object bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        File seen = picture;
        if (seen == null) return null;
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) ((ImageAnalysis) useCase).deliver(frameOf(seen));
        }
        return null;
    }

    public void unbindAll() {
    }

    /** The picture as a camera frame: one plane of 8-bit luminance, row by row. */
    private static ImageProxy frameOf(File file) {
        BufferedImage image;
        try {
            image = ImageIO.read(file);
        } catch (IOException e) {
            throw new IllegalStateException("camera picture " + file, e);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                luminance[y * width + x] = (byte) ((((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000);
            }
        }
        ImageProxy.PlaneProxy plane = new ImageProxy.PlaneProxy() {
            public ByteBuffer getBuffer() { return ByteBuffer.wrap(luminance); }
            public int getRowStride() { return width; }
            public int getPixelStride() { return 1; }
        };
        return new ImageProxy() {
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public PlaneProxy[] getPlanes() { return new PlaneProxy[] { plane }; }
            public void close() { }
        };
    }
}
