package stubs.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Looper;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.test.core.app.ApplicationProvider;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The camera stand-in delivers a frame file as YUV, captures and records it; faces come from its sidecar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraStandInTest {

    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @After
    public void clear() {
        System.clearProperty("CAMERA_STUB_FRAMES");
        System.clearProperty("CAMERA_STUB_FFMPEG");
    }

    @Test
    public void deliversCapturesRecordsAndDetects() throws Exception {
        File dir = Files.createTempDirectory("frames").toFile();
        Bitmap red = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.rgb(200, 30, 30));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(dir, "a.faces.json").toPath(),
                "[{\"box\":[10,5,40,40],\"smile\":0.8,\"eyes\":[0.9,0.1],\"trackingId\":7}]".getBytes());
        System.setProperty("CAMERA_STUB_FRAMES", dir.getPath());
        System.setProperty("CAMERA_STUB_FFMPEG", "none");

        Context context = ApplicationProvider.getApplicationContext();
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        List<List<Face>> faces = new ArrayList<>();
        ImageAnalysis analysis = new ImageAnalysis.Builder().build();
        FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL).enableTracking().build();
        analysis.setAnalyzer(Executors.newSingleThreadExecutor(), image -> {
            ImageProxy.PlaneProxy y = image.getPlanes()[0];
            frames.add(image.getWidth() + "x" + image.getHeight() + " " + image.getFormat() + " " + y.getRowStride()
                    + " " + (y.getBuffer().get(0) & 0xFF));
            FaceDetection.getClient(options).process(InputImage.fromMediaImage(image.getImage(), 0))
                    .addOnSuccessListener(faces::add);
            image.close();
        });
        ImageCapture capture = new ImageCapture.Builder().build();
        Recorder recorder = new Recorder.Builder().build();
        ProcessCameraProvider.getInstance(context).get().bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA,
                analysis, capture, new VideoCapture.Builder<>(recorder).build());

        // rgb(200, 30, 30) is Y 86 in BT.601 video range
        assertEquals("64x48 " + ImageFormat.YUV_420_888 + " 64 86", frames.poll(5, TimeUnit.SECONDS));

        File photo = new File(dir, "out/photo.jpg");
        List<Object> saved = new ArrayList<>();
        capture.takePicture(new ImageCapture.OutputFileOptions.Builder(photo).build(), Runnable::run,
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults results) {
                        saved.add(results.getSavedUri());
                    }

                    @Override
                    public void onError(ImageCaptureException exception) {
                        saved.add(exception);
                    }
                });
        List<VideoRecordEvent> events = new ArrayList<>();
        File video = new File(dir, "v.mp4");
        Recording recording = recorder.prepareRecording(context, new FileOutputOptions.Builder(video).build())
                .start(Runnable::run, events::add);
        Thread.sleep(400);
        recording.stop();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(saved.get(0) instanceof android.net.Uri);
        assertTrue(photo.length() > 0);
        assertTrue(events.get(0) instanceof VideoRecordEvent.Start);
        assertFalse(((VideoRecordEvent.Finalize) events.get(1)).hasError());
        assertTrue(video.length() > 0);
        Face face = faces.get(0).get(0);
        assertEquals(30, face.getBoundingBox().width());
        assertEquals(Integer.valueOf(7), face.getTrackingId());
        assertEquals(0.1f, face.getRightEyeOpenProbability(), 1e-6);
        assertNotNull(face.getSmilingProbability());
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
    }
}
