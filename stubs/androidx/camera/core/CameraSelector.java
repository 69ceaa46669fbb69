/*
 * Stand-in for CameraX's androidx.camera.core.CameraSelector: which camera to bind (only the back camera is named).
 */
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
