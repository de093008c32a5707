// Stand-in for ffmpeg-kit's completion callback (com.arthenica:ffmpeg-kit): not served.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
