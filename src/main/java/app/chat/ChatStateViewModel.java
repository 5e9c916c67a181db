/*
 * View model holding LiveData for results, errors, a loading flag and a product search answer,
 * plus references to two coroutine jobs; cancelCurrentJob stops only currentJob.
 */
package app.chat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.Job;

public final class ChatStateViewModel extends ViewModel {
    public final MutableLiveData mutableResults = new MutableLiveData();
    public final MutableLiveData mutableErrors = new MutableLiveData();
    public final MutableLiveData mutableLoading = new MutableLiveData();
    /**
     * These are the same objects as the mutable fields, so observers of results see every value
     * set on mutableResults.
     */
    public final MutableLiveData results = mutableResults;
    public final MutableLiveData errors = mutableErrors;
    public final MutableLiveData loading = mutableLoading;
    /** The product search's answer (SearchProductResult, null on failure). */
    public final MutableLiveData searchResult = new MutableLiveData();
    public Job currentJob;
    public Job pendingJob;

    /**
     * Cancels and clears currentJob only while it is active. A finished or already cancelled job
     * stays referenced, and pendingJob is untouched.
     */
    public final void cancelCurrentJob() {
        Job job = this.currentJob;
        if (job != null && job.isActive()) {
            Job current = this.currentJob;
            if (current != null) {
                current.cancel(null);
            }

            this.currentJob = null;
        }

    }

}
