// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): the marker
// on ImageProxy.getImage (a plain annotation here, so it asks no opt-in).
package androidx.camera.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalGetImage {
}
