package br.com.welvanix.libreconhecimento.core.util.callback;

/**
 * Receives progress updates and the task's result as an untyped Object.
 */
public interface IAsyncTaskCompleted {
    void onTaskCompleted(Object output);

    void onProgress(int progresso);
}
