/*
 * Coroutine exception handler with three cases, chosen by which constructor built it. The two
 * view-model cases relaunch the failure as a new coroutine on that view model's main dispatcher,
 * carrying the MultiTypeHolder and the throwable. The third case first passes the throwable, with
 * a CallbackDispatcher, to another helper. It then delegates to the exception handler stored in a
 * ScopeContext, or rethrows when there is none. All three register under the same
 * ExceptionKey.key, so adding one to a coroutine context replaces another.
 */
package app.chat;

import androidx.lifecycle.m0_2;

import app.core.CallbackDispatcher;
import app.messaging.MultiTypeHolder;
import app.state.ScopeContext;
import app.symbols.SymbolSpec;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import coroutines.CoroutineBuilders;
import kotlinx.coroutines.CoroutineExceptionHandler;
import coroutines.ExceptionKey;

public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * 0 comes from the DispatcherHolderViewModel constructor, 1 from DispatcherViewModel and 2
     * from SymbolSpec. handleException casts owner and argument according to this value.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ExceptionHandler(DispatcherHolderViewModel holder, MultiTypeHolder multiTypeHolder) {
        super(ExceptionKey.key);
        this.kind = 0;
        this.owner = holder;
        this.argument = multiTypeHolder;
    }

    public ExceptionHandler(DispatcherViewModel viewModel, MultiTypeHolder multiTypeHolder) {
        super(ExceptionKey.key);
        this.kind = 1;
        this.owner = viewModel;
        this.argument = multiTypeHolder;
    }

    public ExceptionHandler(SymbolSpec symbolSpec, ScopeContext scopeContext) {
        super(ExceptionKey.key);
        this.kind = 2;
        this.owner = symbolSpec;
        this.argument = scopeContext;
    }

    @Override
    public final void handleException(Throwable throwable, CoroutineContext coroutineContext) {
        switch (this.kind) {
            case 0: {
                DispatcherHolderViewModel holder = (DispatcherHolderViewModel) this.owner;
                // Handling runs later in a new coroutine on mainDispatcher rather than on the
                // thread that reported the failure.
                CoroutineBuilders.launch(m0_2.m099(holder), holder.mainDispatcher, null, new androidx.lifecycle.n10j((MultiTypeHolder) this.argument, throwable, null, 23), 2);
                return;
            }
            case 1: {
                DispatcherViewModel viewModel = (DispatcherViewModel) this.owner;
                CoroutineBuilders.launch(m0_2.m099(viewModel), viewModel.mainDispatcher, null, new androidx.lifecycle.n10j((MultiTypeHolder) this.argument, throwable, null, 29), 2);
                return;
            }
            default: {
                SymbolSpec symbolSpec = (SymbolSpec) this.owner;
                ScopeContext scopeContext = (ScopeContext) this.argument;
                com.bumptech.glide.n06f.m(throwable, new CallbackDispatcher(9, symbolSpec, scopeContext));
                ExceptionKey key = ExceptionKey.key;
                // Looks up a handler among the ScopeContext's own elements. With none there, the
                // throwable is rethrown unchanged, even a checked one, so the caller of
                // handleException sees the original failure.
                CoroutineExceptionHandler handler = (CoroutineExceptionHandler) scopeContext.elements.get(key);
                if (handler == null) {
                    throw sneakyThrow(throwable);
                }
                // The CallbackDispatcher call above always runs first, so a failure reaches it
                // before it reaches the scope's handler.
                handler.handleException(throwable, coroutineContext);
                return;
            }
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
