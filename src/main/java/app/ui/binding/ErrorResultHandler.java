package app.ui.binding;

import result.ResultListener;

public final class ErrorResultHandler implements ResultListener {
    public final BaseMediaContentView owner;

    public ErrorResultHandler(BaseMediaContentView baseMediaContentView) {
        this.owner = baseMediaContentView;
    }

    @Override // result.ResultListener
    public final void onResult(Object obj) {
        // The result must be a Throwable or null; anything else throws before onLoadFailed runs.
        Throwable ex = (Throwable) obj;
        this.owner.onLoadFailed();
    }
}
