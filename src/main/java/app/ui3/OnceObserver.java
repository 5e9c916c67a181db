/*
 * Observer wrapper used by OnceLiveData: observe wraps with kind 1 and observeForever with kind 0.
 * OnceLiveData.setValue raises the shared delivered flag before dispatching. Each wrapper forwards
 * a value only if it can lower that flag, so each setValue reaches at most one delegate.
 */
package app.ui3;

import androidx.lifecycle.Observer;

public final class OnceObserver<T> implements Observer<T> {
    public final int kind;
    public final OnceLiveData gate;
    public final Object delegate;

    @Override
    public final void onChanged(T value) {
        switch (this.kind) {
            case 0 -> {
                Observer<? super T> observer = ((Observer<? super T>) this.delegate);
                // compareAndSet(true, false) lets only the first wrapper reached after a setValue
                // pass. For example, with two observers, the second sees false and is skipped, and
                // a value LiveData re-sends to a newly active observer is dropped too.
                if (this.gate.delivered.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
            // Same gate as kind 0; the two kinds differ only in which OnceLiveData method created
            // the wrapper.
            default -> {
                if (this.gate.delivered.compareAndSet(true, false)) {
                    ((Observer<? super T>) this.delegate).onChanged(value);
                }
            }
        }
    }

    public OnceObserver(OnceLiveData onceLiveData, Observer<? super T> observer, int i) {
        this.kind = i;
        this.gate = onceLiveData;
        this.delegate = observer;
    }
}
