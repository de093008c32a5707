// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): what a camera
// reports. The stand-in has a back camera "0" (with flash) and a front camera "1" (without), zoom
// 1x to 4x and exposure compensation -12 to 12; CameraControl changes the state kept here.
package androidx.camera.core;

import android.os.Looper;
import android.util.Range;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class CameraInfo {
    private final String cameraId;
    private final int lensFacing;
    final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new ZoomState(1f, 1f, 4f));
    final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);
    volatile int exposureIndex;

    /** Stand-in plumbing: made by ProcessCameraProvider. */
    public CameraInfo(String cameraId, int lensFacing) {
        this.cameraId = cameraId;
        this.lensFacing = lensFacing;
    }

    /** Stand-in plumbing: the Camera2 id (read through Camera2CameraInfo). */
    public String stubCameraId() {
        return cameraId;
    }

    /** Stand-in plumbing: CameraSelector.LENS_FACING_*. */
    public int stubLensFacing() {
        return lensFacing;
    }

    public boolean hasFlashUnit() {
        return lensFacing == CameraSelector.LENS_FACING_BACK;
    }

    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    public ExposureState getExposureState() {
        return new ExposureState(new Range<>(-12, 12), exposureIndex);
    }

    static <T> void publish(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }
}
