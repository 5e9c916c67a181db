/*
 * Wraps another DataSource: data reads pass straight through, while execute hands the delegate a
 * Context2 built around the given block, along with the unchanged continuation.
 */
package app.data;

import app.flow.DataSource;
import async.Continuation2;
import kotlin.jvm.functions.Function2;
import stream.Data;

public final class DelegatingSource implements DataSource {

   public final DataSource delegate;

   public DelegatingSource(final DataSource delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Data getData() {
      return delegate.getData();
   }

   @Override
   public final Object execute(final Function2 block, final Continuation2 continuation) {
      // The block is wrapped here, so the delegate never receives the caller's block directly.
      final Context2 context2 = new Context2(block, null, 0);
      return delegate.execute(context2, continuation);
   }
}
