// Stand-in for ffmpeg-kit's session (com.arthenica:ffmpeg-kit): not served. One run of the host's
// ffmpeg binary: its exit code and, when it could not be run, the failure's stack trace. When
// ffmpeg fails, its output (stdout and stderr) goes to the Android log.
package com.arthenica.ffmpegkit;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegSession {
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
    }

    void run() {
        List<String> cmd = new ArrayList<>();
        String bin = System.getenv("FFMPEG_BIN");
        cmd.add(bin == null || bin.isEmpty() ? "ffmpeg" : bin);
        cmd.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            process.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(out);
            }
            int exit = process.waitFor();
            returnCode = new ReturnCode(exit);
            if (exit != 0) {
                Log.w("ffmpeg-kit", "ffmpeg exited with " + exit + ":\n" + out.toString(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            failStackTrace = trace.toString();
            returnCode = new ReturnCode(1);
        }
        if (completeCallback != null) {
            completeCallback.apply(this);
        }
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }
}
