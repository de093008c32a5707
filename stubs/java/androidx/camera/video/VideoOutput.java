// Stand-in for CameraX (androidx.camera:camera-video, not served on Maven Central): what a
// VideoCapture feeds (the stand-in has one: Recorder).
package androidx.camera.video;

public interface VideoOutput {
}
