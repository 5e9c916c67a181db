package app.concurrent;

import java.util.concurrent.Executor;

/** Runs each submitted runnable directly on the calling thread. */
public final class DirectExecutor implements Executor {

  public static final DirectExecutor INSTANCE = new DirectExecutor();

  @Override
  public void execute(Runnable command) {
    // Runs synchronously, so exceptions from the runnable reach the caller of execute.
    command.run();
  }
}
