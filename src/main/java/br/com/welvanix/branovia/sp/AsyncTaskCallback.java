/*
 * Callback contract for background work that reports progress, a completed result, or an error.
 */
package br.com.welvanix.branovia.sp;

public interface AsyncTaskCallback {
    void onProgress(int progress);

    void onTaskCompleted(Object result);

    void onError(Throwable e);
}
