/*
 * Runs one app-wide countdown whose end time and active flag sit in MMKV, so the remaining time is
 * recomputed from the clock on each read. addListener gives a new listener the current time at
 * once and starts a CountDownHelper if time remains and none is running. notifyTick and
 * finishTimer pass ticks and completion on to every listener.
 */
package app.ui3

import android.os.CountDownTimer
import com.tencent.mmkv.MMKV
import kotlin.math.max

class TimerManager private constructor() {
    val storage = MMKV.defaultMMKV()
    val listeners = ArrayList<ProgressListener>()
    var countDownTimer: CountDownTimer? = null

    companion object {
        @Volatile
        private var instance: TimerManager? = null

        fun getInstance(): TimerManager {
            // Double-checked locking on the volatile field creates the instance only once.
            return instance ?: synchronized(this) {
                instance ?: TimerManager().also { instance = it }
            }
        }
    }

    fun addListener(listener: ProgressListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        val millisUntilFinished = getRemainingMillis()
        val totalSeconds = millisUntilFinished / 1000
        // For example, 125430 ms gives 2 min, 5 s and 43 cs.
        listener.onProgress(
            (totalSeconds / 60).toInt(),
            (totalSeconds % 60).toInt(),
            ((millisUntilFinished % 1000) / 10).toInt()
        )
        // A running timer is kept; when time is already up, only this listener gets onComplete.
        if (millisUntilFinished > 0 && countDownTimer == null) {
            startTimer(millisUntilFinished)
        } else if (millisUntilFinished <= 0) {
            listener.onComplete()
        }
    }

    fun getRemainingMillis(): Long {
        val isRunning = storage.decodeBool("is_timer_active", false)
        val endTime = storage.decodeLong("timer_end_time")
        if (isRunning && endTime > 0) {
            val currentTime = System.currentTimeMillis()
            val remainingTime = endTime - currentTime
            // Expired state is cleared, so later reads fail the flag check and return 0.
            if (remainingTime <= 0) {
                storage.encode("is_timer_active", false)
                storage.removeValueForKey("timer_end_time")
                return 0
            }
            return remainingTime
        }
        return 0
    }

    fun startTimer(millis: Long) {
        countDownTimer?.cancel()
        countDownTimer = null
        // With no listeners no timer starts and the field stays null, so the next addListener
        // starts one.
        if (listeners.isEmpty()) return

        val timeToRun = max(0L, millis)
        if (timeToRun == 0L) {
            finishTimer()
            return
        }
        countDownTimer = CountDownHelper(timeToRun, this).start()
    }

    fun finishTimer() {
        // Listeners get a last progress of zero before onComplete.
        notifyTick(0)
        storage.encode("is_timer_active", false)
        storage.removeValueForKey("timer_end_time")
        for (listener in listeners) {
            listener.onComplete()
        }
    }

    fun notifyTick(millis: Long) {
        val safeMillis = max(0L, millis)
        val totalSeconds = safeMillis / 1000
        val minutes = (totalSeconds / 60).toInt()
        val seconds = (totalSeconds % 60).toInt()
        val centiseconds = ((safeMillis % 1000) / 10).toInt()

        for (listener in listeners) {
            listener.onProgress(minutes, seconds, centiseconds)
        }
    }
}
