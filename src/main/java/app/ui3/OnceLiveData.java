package app.ui3;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceLiveData<T> extends MutableLiveData<T> {

    public final AtomicBoolean delivered = new AtomicBoolean(false);

    @Override
    public final void setValue(T value) {
        // The flag is raised before the value is passed on, so a wrapped observer reached from
        // super.setValue finds it set.
        delivered.set(true);
        super.setValue(value);
    }

    @Override
    public final void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, new OnceObserver<T>(this, observer, 1));
    }

    @Override
    public final void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(new OnceObserver<T>(this, observer, 0));
    }
}
