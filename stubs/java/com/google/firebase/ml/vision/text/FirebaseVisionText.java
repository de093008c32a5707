// Stand-in for Firebase ML Vision's recognised text (com.google.firebase:firebase-ml-vision, not
// served on Maven Central).
package com.google.firebase.ml.vision.text;

import java.util.List;

public final class FirebaseVisionText {
    private final List<TextBlock> textBlocks;

    FirebaseVisionText(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static final class TextBlock {
        private final String text;

        TextBlock(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
