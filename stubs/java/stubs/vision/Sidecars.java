// Stand-in support for the ML Kit (com.google.mlkit.vision.*) and Firebase ML Vision
// (com.google.firebase.ml.vision.*) stand-ins, which are not served on Maven Central: they report
// what sidecar files beside a camera frame say. For a frame "dir/x.jpg":
//   dir/x.faces.json  the faces (see stubs/README.md, "Camera and vision stand-ins")
//   dir/x.txt         the text: blocks separated by blank lines, a block's lines one per line
// A frame without a sidecar shows no faces and no text.
package stubs.vision;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class Sidecars {
    private Sidecars() {
    }

    /** The sidecar's text, or null when the frame is unknown or has no such sidecar. */
    public static String read(String framePath, String suffix) throws IOException {
        if (framePath == null) return null;
        String base = framePath;
        int slash = base.lastIndexOf(File.separatorChar), dot = base.lastIndexOf('.');
        if (dot > slash) base = base.substring(0, dot);
        File f = new File(base + suffix);
        return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
    }

    /** The text blocks of the frame's ".txt" sidecar, each block's lines joined by "\n". */
    public static List<String> textBlocks(String framePath) throws IOException {
        List<String> blocks = new ArrayList<>();
        String text = read(framePath, ".txt");
        if (text == null) return blocks;
        for (String block : text.replace("\r", "").split("\n\\s*\n")) {
            String b = block.trim();
            if (!b.isEmpty()) blocks.add(b);
        }
        return blocks;
    }
}
