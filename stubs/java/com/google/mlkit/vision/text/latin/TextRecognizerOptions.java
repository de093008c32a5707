// Stand-in for ML Kit's Latin text recognizer options (com.google.mlkit:text-recognition, not
// served on Maven Central).
package com.google.mlkit.vision.text.latin;

public final class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
