// Stand-in for ffmpeg-kit's return code (com.arthenica:ffmpeg-kit): not served. Wraps the exit
// status of the host's ffmpeg process.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    public static final int SUCCESS = 0;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public boolean isValueSuccess() {
        return value == SUCCESS;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
