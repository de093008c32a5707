/*
 * Runs the obstruction model from the assets through ObstructionYoloXDataProcess and onnxruntime
 * on synthetic 640x480 frames. frame paints the two halves of a frame, and predict turns a frame
 * into input, runs the session and decodes the boxes. The test first copies the model into the
 * files directory, because the session is opened from that file. It then checks that a frame of
 * two light, close colours gives no boxes, and that a dark reddish left half gives boxes only over
 * that side.
 */
package br.com.branovia.app.vp_libantifraude.obstruction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtSession;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import br.com.branovia.app.vp_libantifraude.YoloResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Collections;
import java.util.List;

/** The obstruction model from the assets, run by onnxruntime on frames drawn here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObstructionYoloXDataProcessTest {

    /**
     * The left half (x 0 to 320) is painted in leftColor over a background of rightColor; both
     * test frames have the same size, so only the colours differ.
     */
    private static Bitmap frame(int leftColor, int rightColor) {
        Bitmap bmp = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(rightColor);
        Paint paint = new Paint();
        paint.setColor(leftColor);
        canvas.drawRect(0f, 0f, 320f, 480f, paint);
        return bmp;
    }

    private static List<YoloResult> predict(OrtEnvironment env, OrtSession session,
                                            ObstructionYoloXDataProcess dataProcess, Bitmap bitmap) throws Exception {
        // The input is shaped 1x3x320x320, one image with three channels. try-with-resources
        // closes the tensor and the result, and the output is decoded before the result is closed.
        try (OnnxTensor tensor = OnnxTensor.createTensor(env, dataProcess.prepareInput(bitmap), new long[]{1, 3, 320, 320});
             OrtSession.Result result = session.run(
                     Collections.singletonMap(session.getInputNames().iterator().next(), tensor))) {
            return dataProcess.outputToPredict(dataProcess.extractOutput(result.get(0).getValue()));
        }
    }

    @Test
    public void coveredHalfOfTheLensIsReportedWhereItIs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ObstructionYoloXDataProcess dataProcess = new ObstructionYoloXDataProcess();
        // loadModel is given the files directory, and the session below opens FILE_NAME from that
        // directory, so this call must come first.
        dataProcess.loadModel(app.getAssets(), app.getFilesDir().getAbsolutePath(), ObstructionYoloXDataProcess.FILE_NAME);
        OrtEnvironment env = OrtEnvironment.getEnvironment();
        String modelPath = new File(app.getFilesDir(), ObstructionYoloXDataProcess.FILE_NAME).getAbsolutePath();

        try (OrtSession session = env.createSession(modelPath, new OrtSession.SessionOptions())) {
            List<YoloResult> clear = predict(env, session, dataProcess,
                    frame(Color.rgb(190, 180, 170), Color.rgb(200, 200, 200)));
            // Both halves are light and nearly the same grey, so no detection at all is allowed.
            assertTrue(clear.isEmpty());

            // A finger-coloured shadow over the left half: boxes only there, class "dedo".
            List<YoloResult> covered = predict(env, session, dataProcess,
                    frame(Color.rgb(60, 15, 10), Color.rgb(200, 200, 200)));
            assertFalse(covered.isEmpty());
            for (YoloResult r : covered) {
                assertTrue(r.getRectF().centerX() < 160f);
                assertTrue(r.getScore() > 0.3f);
                // getClassIndex indexes the array returned by getClasses(), so an index outside
                // that array fails here with an exception rather than with an assertion.
                assertEquals("dedo", dataProcess.getClasses()[r.getClassIndex()]);
            }
        }
    }
}
