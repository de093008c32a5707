// Stand-in for ML Kit face detection's FaceContour (com.google.mlkit:face-detection, not served on
// Maven Central): the outline points of one part of a face.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import java.util.List;

public final class FaceContour {
    public static final int FACE = 1;

    private final List<PointF> points;

    FaceContour(List<PointF> points) {
        this.points = points;
    }

    public List<PointF> getPoints() {
        return points;
    }
}
