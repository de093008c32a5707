/*
 * Stands in for the device's video decoding (a Robolectric shadow of MediaMetadataRetriever), which
 * Robolectric's device lacks: its own shadow only answers what a test registered. A video file set as
 * data source is really read by the host's ffprobe and ffmpeg (package ffmpeg; FFPROBE_BIN and
 * FFMPEG_BIN name other binaries): its length and size as metadata, and its frame at a time as a
 * bitmap, scaled to fit a requested box keeping its aspect ratio. A time past the end gives the last
 * frames; a file that is not a video gives no metadata and no frame (null), as the device does.
 * ThumbnailUtils.createVideoThumbnail and VistoriaMidiaUseCase.extrair5Frames run through it.
 * Registered with @Config(shadows = VideoDecodingStandIn.class) by the tests that record a video.
 */
package stubs.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Locale;

@Implements(MediaMetadataRetriever.class)
public class VideoDecodingStandIn {
    private String path;
    private String[] medidas; // width, height, duration in ms; null until probed, empty for no video

    @Implementation
    protected void setDataSource(String path) {
        if (path == null) throw new IllegalArgumentException("null path");
        if (!new File(path).isFile()) throw new IllegalArgumentException("no file " + path);
        this.path = path;
        medidas = null;
    }

    @Implementation
    protected String extractMetadata(int keyCode) {
        String[] m = medidas();
        if (m.length < 3) return null;
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH: return m[0];
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT: return m[1];
            case MediaMetadataRetriever.METADATA_KEY_DURATION: return m[2];
            default: return null;
        }
    }

    @Implementation
    protected byte[] getEmbeddedPicture() {
        return null;
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        return quadro(timeUs);
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option, MediaMetadataRetriever.BitmapParams params) {
        return quadro(timeUs);
    }

    @Implementation
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight,
            MediaMetadataRetriever.BitmapParams params) {
        Bitmap quadro = quadro(timeUs);
        if (quadro == null) return null;
        float escala = Math.min((float) dstWidth / quadro.getWidth(), (float) dstHeight / quadro.getHeight());
        return Bitmap.createScaledBitmap(quadro, Math.max(1, Math.round(quadro.getWidth() * escala)),
                Math.max(1, Math.round(quadro.getHeight() * escala)), true);
    }

    private String[] medidas() {
        if (medidas == null) {
            if (path == null) throw new IllegalStateException("no data source");
            String saida = new String(rodar(programa("FFPROBE_BIN", "ffprobe"), "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height:format=duration", "-of", "default=nw=1:nk=1", path)).trim();
            String[] linhas = saida.isEmpty() ? new String[0] : saida.split("\\s+");
            try {
                medidas = linhas.length < 3 ? new String[0] : new String[]{linhas[0], linhas[1],
                        String.valueOf(Math.round(Double.parseDouble(linhas[2]) * 1000))};
            } catch (NumberFormatException e) {
                medidas = new String[0];
            }
        }
        return medidas;
    }

    /** The frame shown at timeUs; past the end, the last one (ffmpeg rewrites its output with each frame of the final half second). */
    private Bitmap quadro(long timeUs) {
        String[] m = medidas();
        if (m.length < 3) return null;
        boolean noFim = timeUs < 0 || timeUs >= Long.parseLong(m[2]) * 1000;
        try {
            File png = File.createTempFile("quadro", ".png");
            try {
                rodar(programa("FFMPEG_BIN", "ffmpeg"), "-v", "error", "-y", noFim ? "-sseof" : "-ss",
                        noFim ? "-0.5" : String.format(Locale.ROOT, "%.6f", timeUs / 1e6), "-i", path,
                        "-update", "1", "-frames:v", noFim ? "100000" : "1", png.getPath());
                return png.length() == 0 ? null : BitmapFactory.decodeFile(png.getPath());
            } finally {
                png.delete();
            }
        } catch (java.io.IOException e) {
            return null; // no temporary file: nothing decoded
        }
    }

    private static String programa(String ajuste, String padrao) {
        String bin = System.getenv(ajuste);
        return bin == null || bin.isEmpty() ? padrao : bin;
    }

    private static byte[] rodar(String... comando) {
        try {
            Process p = new ProcessBuilder(comando).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream saida = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                in.transferTo(saida);
            }
            p.waitFor();
            return saida.toByteArray();
        } catch (java.io.IOException e) {
            return new byte[0]; // no ffmpeg on the host: nothing decoded
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new byte[0];
        }
    }
}
