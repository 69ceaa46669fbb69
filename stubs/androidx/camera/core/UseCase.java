/*
 * Stand-in for CameraX's androidx.camera.core.UseCase: what a camera binding serves (a preview, a frame analysis).
 */
package androidx.camera.core;

public abstract class UseCase {
}
