// Stand-in for ML Kit face detection's FaceLandmark (com.google.mlkit:face-detection, not served on
// Maven Central): one point of a face.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

public final class FaceLandmark {
    public static final int NOSE_BASE = 6;

    private final PointF position;

    FaceLandmark(PointF position) {
        this.position = position;
    }

    public PointF getPosition() {
        return position;
    }
}
