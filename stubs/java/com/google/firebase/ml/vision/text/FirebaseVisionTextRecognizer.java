// Stand-in for Firebase ML Vision's text recognizer (com.google.firebase:firebase-ml-vision, not
// served on Maven Central). It reads no pixels: it reports the blocks of the frame's ".txt" sidecar
// (format in stubs/README.md). The task is complete when returned.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.vision.Sidecars;

public final class FirebaseVisionTextRecognizer {
    public FirebaseVisionTextRecognizer() {
    }

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        try {
            List<FirebaseVisionText.TextBlock> blocks = new ArrayList<>();
            for (String b : Sidecars.textBlocks(image.stubSourcePath())) blocks.add(new FirebaseVisionText.TextBlock(b));
            return Tasks.forResult(new FirebaseVisionText(blocks));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
