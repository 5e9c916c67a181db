package app.ui3;

import androidx.lifecycle.o_2;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceLiveData extends y_2 {

    public final AtomicBoolean delivered = new AtomicBoolean(false);

    @Override
    public final void a(Object value) {
        // The flag is raised before the value is passed on, so a wrapped observer reached from
        // super.a finds it set.
        delivered.set(true);
        super.a(value);
    }

    @Override
    public final void m055(o_2 owner, z_2 observer) {
        super.m055(owner, new OnceObserver(this, observer, 1));
    }

    @Override
    public final void m066(z_2 observer) {
        super.m066(new OnceObserver(this, observer, 0));
    }
}
