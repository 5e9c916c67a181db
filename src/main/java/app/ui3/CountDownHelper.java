/*
 * Android CountDownTimer that passes each tick's remaining milliseconds to TimerManager.notifyTick
 * and calls TimerManager.finishTimer when time runs out.
 */
package app.ui3;

import android.os.CountDownTimer;

public final class CountDownHelper extends CountDownTimer {
    public final TimerManager listener;

    @Override
    public final void onTick(long millisUntilFinished) {
        this.listener.notifyTick(millisUntilFinished);
    }

    @Override
    public final void onFinish() {
        this.listener.finishTimer();
    }

    public CountDownHelper(long totalTime, TimerManager listener) {
        // The fixed 100 ms interval means a totalTime of 3000 gives about 30 notifyTick calls
        // before onFinish.
        super(totalTime, 100L);
        this.listener = listener;
    }


}
