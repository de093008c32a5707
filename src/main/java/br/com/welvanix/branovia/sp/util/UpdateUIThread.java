package br.com.welvanix.branovia.sp.util;

/**
 * Runnable for periodic UI ticks posted on a Handler. run() does nothing once stop() was called,
 * so a post still queued after the screen is destroyed is harmless. Subclasses put the tick in
 * stoppableRun() and repost themselves from there.
 */
public abstract class UpdateUIThread implements Runnable {

    private volatile boolean stopped = false;

    @Override
    public void run() {
        if (!stopped) {
            stoppableRun();
        }
    }

    public void stop() {
        stopped = true;
    }

    protected abstract void stoppableRun();
}
