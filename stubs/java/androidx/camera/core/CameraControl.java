// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): camera controls.
// Zoom, exposure and torch change the state CameraInfo reports; focus and metering only check the
// points (there is no lens to move).
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

import stubs.camera.DoneFuture;

public final class CameraControl {
    private final CameraInfo info;

    CameraControl(CameraInfo info) {
        this.info = info;
    }

    public ListenableFuture<Void> enableTorch(boolean torch) {
        if (!info.hasFlashUnit()) return DoneFuture.failed(new IllegalStateException("No flash unit"));
        CameraInfo.publish(info.torchState, torch ? TorchState.ON : TorchState.OFF);
        return DoneFuture.of(null);
    }

    public ListenableFuture<Void> setZoomRatio(float ratio) {
        ZoomState z = info.zoomState.getValue();
        if (ratio < z.getMinZoomRatio() || ratio > z.getMaxZoomRatio()) {
            return DoneFuture.failed(new IllegalArgumentException("Requested zoomRatio " + ratio + " is not within valid range"));
        }
        CameraInfo.publish(info.zoomState, new ZoomState(ratio, z.getMinZoomRatio(), z.getMaxZoomRatio()));
        return DoneFuture.of(null);
    }

    public ListenableFuture<Integer> setExposureCompensationIndex(int value) {
        if (!info.getExposureState().getExposureCompensationRange().contains(value)) {
            return DoneFuture.failed(new IllegalArgumentException("Requested ExposureCompensation " + value + " is not within valid range"));
        }
        info.exposureIndex = value;
        return DoneFuture.of(value);
    }

    /**
     * Checks only that each point lies within 0..1 and moves no lens; CameraX's version of this
     * method returns a future of FocusMeteringResult, not of Void.
     */
    public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
        for (MeteringPoint p : action.points) {
            if (p.x < 0 || p.x > 1 || p.y < 0 || p.y > 1) {
                return DoneFuture.failed(new IllegalArgumentException("Metering point out of the frame"));
            }
        }
        return DoneFuture.of(null);
    }
}
