// Stand-in for CameraX (androidx.camera:camera-video, not served on Maven Central): video qualities
// (accepted; a recording keeps the frame files' size).
package androidx.camera.video;

public final class Quality {
    public static final Quality SD = new Quality();
    public static final Quality HD = new Quality();
    public static final Quality FHD = new Quality();
    public static final Quality UHD = new Quality();

    private Quality() {
    }
}
