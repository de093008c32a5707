// Stand-in for ML Kit face detection's Face (com.google.mlkit:face-detection, not served on Maven
// Central): one face as the frame's ".faces.json" sidecar describes it (see FaceDetector).
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public final class Face {
    private final Rect boundingBox;
    private final Integer trackingId;
    private final float headEulerAngleX;
    private final float headEulerAngleY;
    private final float headEulerAngleZ;
    private final Float smilingProbability;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;
    private final FaceContour faceContour;
    private final FaceLandmark noseBase;

    Face(Rect boundingBox, Integer trackingId, float[] angles, Float smiling, Float leftEyeOpen, Float rightEyeOpen,
            FaceContour faceContour, FaceLandmark noseBase) {
        this.boundingBox = boundingBox;
        this.trackingId = trackingId;
        this.headEulerAngleX = angles[0];
        this.headEulerAngleY = angles[1];
        this.headEulerAngleZ = angles[2];
        this.smilingProbability = smiling;
        this.leftEyeOpenProbability = leftEyeOpen;
        this.rightEyeOpenProbability = rightEyeOpen;
        this.faceContour = faceContour;
        this.noseBase = noseBase;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** Null unless the detector tracks faces. */
    public Integer getTrackingId() {
        return trackingId;
    }

    public float getHeadEulerAngleX() {
        return headEulerAngleX;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }

    /** Null unless the detector classifies (or the sidecar gives none). */
    public Float getSmilingProbability() {
        return smilingProbability;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }

    /** Only FaceContour.FACE, and only with contours on; null otherwise. */
    public FaceContour getContour(int contourType) {
        return contourType == FaceContour.FACE ? faceContour : null;
    }

    /** Only FaceLandmark.NOSE_BASE, and only with landmarks on; null otherwise. */
    public FaceLandmark getLandmark(int landmarkType) {
        return landmarkType == FaceLandmark.NOSE_BASE ? noseBase : null;
    }
}
