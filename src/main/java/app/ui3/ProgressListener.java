package app.ui3;

/**
 * Callback for reporting numeric progress with the current and total counts, plus a completion
 * signal.
 */
public interface ProgressListener {
    public void onProgress(int progress, int current, int total);

    public void onComplete();
}
