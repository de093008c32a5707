// Stand-in for ML Kit's FaceDetector (com.google.mlkit:face-detection, not served on Maven
// Central). It sees no pixels: it reports the faces that the frame's ".faces.json" sidecar lists
// (format in stubs/README.md), filtered and filled in as the options ask. The task is complete when
// returned.
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.vision.Sidecars;

/**
 * Unlike ML Kit, which finds faces in the pixels, this detector reads a ".faces.json" sidecar, so
 * an image with no sidecar gives an empty list however much it shows.
 */
public final class FaceDetector implements Closeable {
    /** A derived FACE contour has this many points, on the ellipse inside the box. */
    private static final int CONTOUR_POINTS = 36;

    private final FaceDetectorOptions options;
    private boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (closed) return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        try {
            List<Face> faces = new ArrayList<>();
            String json = Sidecars.read(image.stubSourcePath(), ".faces.json");
            if (json != null) {
                JSONArray list = new JSONArray(json);
                int uprightWidth = image.getRotationDegrees() % 180 == 0 ? image.getWidth() : image.getHeight();
                for (int i = 0; i < list.length(); i++) {
                    Face f = face(list.getJSONObject(i));
                    if (f.getBoundingBox().width() >= options.minFaceSize * uprightWidth) faces.add(f);
                }
            }
            return Tasks.forResult(faces);
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }

    private Face face(JSONObject o) throws JSONException {
        JSONArray b = o.getJSONArray("box");
        Rect box = new Rect(b.getInt(0), b.getInt(1), b.getInt(2), b.getInt(3));
        float[] angles = new float[3];
        JSONArray a = o.optJSONArray("angles");
        for (int i = 0; a != null && i < 3; i++) angles[i] = (float) a.getDouble(i);
        Integer trackingId = options.tracking && o.has("trackingId") ? o.getInt("trackingId") : null;

        Float smile = null, leftEye = null, rightEye = null;
        if (options.classificationMode == FaceDetectorOptions.CLASSIFICATION_MODE_ALL) {
            smile = o.has("smile") ? (float) o.getDouble("smile") : null;
            JSONArray eyes = o.optJSONArray("eyes");
            if (eyes != null) {
                leftEye = (float) eyes.getDouble(0);
                rightEye = (float) eyes.getDouble(1);
            }
        }

        FaceContour contour = null;
        if (options.contourMode == FaceDetectorOptions.CONTOUR_MODE_ALL) {
            List<PointF> points = new ArrayList<>();
            JSONArray c = o.optJSONArray("contour");
            if (c != null) {
                for (int i = 0; i < c.length(); i++) points.add(point(c.getJSONArray(i)));
            } else {
                // ML Kit traces the FACE contour of the detected face. With no "contour" in the
                // sidecar, these points are made up on the ellipse inside the box. They start at
                // the top centre (i = 0 gives centre x, top) and run clockwise on screen, so i = 9
                // gives the middle of the right edge.
                for (int i = 0; i < CONTOUR_POINTS; i++) {
                    double t = 2 * Math.PI * i / CONTOUR_POINTS;
                    points.add(new PointF((float) (box.exactCenterX() + box.width() / 2.0 * Math.sin(t)),
                            (float) (box.exactCenterY() - box.height() / 2.0 * Math.cos(t))));
                }
            }
            contour = new FaceContour(points);
        }

        FaceLandmark nose = null;
        if (options.landmarkMode == FaceDetectorOptions.LANDMARK_MODE_ALL) {
            JSONArray n = o.optJSONArray("nose");
            // ML Kit locates the nose base in the image. With no "nose" in the sidecar, this puts
            // it at the box's horizontal centre, 60% of the way down: a box from top 100 to bottom
            // 200 gives y = 160.
            nose = new FaceLandmark(n != null ? point(n) : new PointF(box.exactCenterX(), box.top + box.height() * 0.6f));
        }
        return new Face(box, trackingId, angles, smile, leftEye, rightEye, contour, nose);
    }

    private static PointF point(JSONArray p) throws JSONException {
        return new PointF((float) p.getDouble(0), (float) p.getDouble(1));
    }

    @Override
    public void close() {
        closed = true;
    }
}
