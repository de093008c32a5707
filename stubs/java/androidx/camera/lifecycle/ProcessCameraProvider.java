// Stand-in for CameraX (androidx.camera:camera-lifecycle, not served on Maven Central): binds use
// cases to a stand-in camera for a lifecycle. While the lifecycle is at least STARTED, each tick of
// the stand-in camera thread (stubs.camera.StubCamera) takes the next frame file and hands it to the
// bound use cases; when the lifecycle is destroyed its use cases are unbound.
package androidx.camera.lifecycle;

import android.content.Context;
import android.util.Log;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stubs.camera.DoneFuture;
import stubs.camera.Frame;
import stubs.camera.StubCamera;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    /**
     * Two fixed cameras here, back "0" and front "1", where CameraX lists the device's own
     * cameras.
     */
    private final List<Camera> cameras = Arrays.asList(
            new Camera(new CameraInfo("0", CameraSelector.LENS_FACING_BACK)),
            new Camera(new CameraInfo("1", CameraSelector.LENS_FACING_FRONT)));
    private final List<Binding> bindings = new CopyOnWriteArrayList<>();

    private ProcessCameraProvider() {
        StubCamera.THREAD.scheduleAtFixedRate(this::tick, 0, StubCamera.intervalMs(), TimeUnit.MILLISECONDS);
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) instance = new ProcessCameraProvider();
        return DoneFuture.of(instance);
    }

    /**
     * No main-thread check in this stub, unlike CameraX, which throws IllegalStateException when
     * called off the main thread.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        List<CameraInfo> infos = new ArrayList<>();
        for (Camera c : cameras) infos.add(c.getCameraInfo());
        List<CameraInfo> found = selector.stubFilter(infos);
        if (found.isEmpty()) throw new IllegalArgumentException("No available camera can be found");
        Camera camera = cameras.get(infos.indexOf(found.get(0)));

        Binding binding = null;
        for (Binding b : bindings) {
            if (b.owner == owner && b.camera == camera) binding = b;
        }
        if (binding == null) {
            Binding b = new Binding(owner, camera);
            binding = b;
            bindings.add(b);
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) unbind(b);
            });
        }
        for (UseCase u : useCases) {
            if (u == null) continue;
            // A use case already bound to another lifecycle is moved to this binding here, where
            // CameraX throws IllegalStateException instead.
            for (Binding b : bindings) b.useCases.remove(u);
            u.stubAttach(camera);
            binding.useCases.add(u);
        }
        return camera;
    }

    public void unbindAll() {
        for (Binding b : bindings) unbind(b);
    }

    private void unbind(Binding b) {
        bindings.remove(b);
        for (UseCase u : b.useCases) u.stubAttach(null);
        b.useCases.clear();
    }

    private void tick() {
        try {
            Frame frame = null;
            long now = System.nanoTime();
            for (Binding b : bindings) {
                if (b.useCases.isEmpty() || !b.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) continue;
                if (frame == null) frame = StubCamera.nextFrame();
                for (UseCase u : b.useCases) u.stubFrame(frame, now);
            }
        } catch (Throwable t) {
            Log.e("ProcessCameraProvider", "camera stand-in frame failed", t);
        }
    }

    private static final class Binding {
        final LifecycleOwner owner;
        final Camera camera;
        final List<UseCase> useCases = new CopyOnWriteArrayList<>();

        Binding(LifecycleOwner owner, Camera camera) {
            this.owner = owner;
            this.camera = camera;
        }
    }
}
