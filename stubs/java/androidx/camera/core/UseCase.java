// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): the base of
// Preview, ImageCapture, ImageAnalysis and VideoCapture. ProcessCameraProvider attaches it to a
// stand-in Camera and hands it each frame while its lifecycle is started.
package androidx.camera.core;

import stubs.camera.Frame;

public abstract class UseCase {
    private volatile Camera camera;
    private volatile int targetRotation;

    protected UseCase(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    /** The camera this use case is bound to, or null. */
    public Camera getCamera() {
        return camera;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    /** Stand-in plumbing: called by ProcessCameraProvider on bind (camera) and unbind (null). */
    public void stubAttach(Camera camera) {
        this.camera = camera;
    }

    /** Stand-in plumbing: one frame of the bound camera, on the camera thread. */
    public void stubFrame(Frame frame, long timestampNanos) {
    }
}
