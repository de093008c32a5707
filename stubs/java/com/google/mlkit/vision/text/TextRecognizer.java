// Stand-in for ML Kit's TextRecognizer (com.google.mlkit:text-recognition, not served on Maven
// Central). It reads no pixels: it reports the text of the frame's ".txt" sidecar (format in
// stubs/README.md). The task is complete when returned. close() holds nothing to release.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.io.IOException;

import stubs.vision.Sidecars;

public final class TextRecognizer implements Closeable {
    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        try {
            return Tasks.forResult(new Text(String.join("\n", Sidecars.textBlocks(image.stubSourcePath()))));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public void close() {
    }
}
