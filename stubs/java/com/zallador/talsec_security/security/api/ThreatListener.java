// Stand-in for the Talsec-style SDK's threat listener (com.zallador.talsec_security): not served.
// Registration is kept, but the stand-in runs no checks, so no callback is ever invoked.
package com.zallador.talsec_security.security.api;

import android.content.Context;

import java.util.List;

public class ThreatListener {

    public interface ThreatDetected {
        void onRootDetected();
        void onEmulatorDetected();
        void onTamperDetected();
        void onHookDetected();
        void onDebuggerDetected();
        void onMalwareDetected(List<SuspiciousAppInfo> list);
        void onUntrustedInstallationSourceDetected();
        void onUnsecureWifiDetected();
        void onTimeSpoofingDetected();
        void onLocationSpoofingDetected();
        void onMultiInstanceDetected();
        void onObfuscationIssuesDetected();
        void onScreenshotDetected();
        void onScreenRecordingDetected();
        void onDeviceBindingDetected();
    }

    public interface DeviceState {
        void onUnlockedDeviceDetected();
        void onHardwareBackedKeystoreNotAvailableDetected();
        void onDeveloperModeDetected();
        void onADBEnabledDetected();
        void onSystemVPNDetected();
    }

    private final ThreatDetected threatDetected;
    private final DeviceState deviceState;
    private Context registeredContext;

    public ThreatListener(ThreatDetected threatDetected, DeviceState deviceState) {
        this.threatDetected = threatDetected;
        this.deviceState = deviceState;
    }

    public void registerListener(Context context) {
        registeredContext = context.getApplicationContext();
    }
}
