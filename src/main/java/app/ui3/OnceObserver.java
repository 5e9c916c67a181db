package app.ui3;

import androidx.lifecycle.z_2;

public final class OnceObserver implements z_2 {
    public final int kind;
    public final OnceLiveData gate;
    public final Object delegate;

    @Override
    public final void m022(Object value) {
        switch (this.kind) {
            case 0 -> {
                z_2 observer = ((z_2) this.delegate);
                // Only the first delivery after a set passes: compareAndSet clears the flag, so
                // other observers and repeat deliveries of that value are dropped.
                if (this.gate.delivered.compareAndSet(true, false)) {
                    observer.m022(value);
                }
            }
            default -> {
                if (this.gate.delivered.compareAndSet(true, false)) {
                    ((z_2) this.delegate).m022(value);
                }
            }
        }
    }

    public OnceObserver(OnceLiveData onceLiveData, z_2 observer, int i) {
        this.kind = i;
        this.gate = onceLiveData;
        this.delegate = observer;
    }
}
