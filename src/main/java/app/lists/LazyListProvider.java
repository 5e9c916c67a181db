package app.lists;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;

public final class LazyListProvider {
   /**
    * Both values (the listener list and the scope) are built on first access, not when the class
    * loads.
    */
   public static final Lazy itemsLazy = LazyKt.lazy(() -> new ArrayList());
   public static final Lazy placeholderLazy = LazyKt.lazy(() -> CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));

   public static List getItems() {
      return (List)itemsLazy.getValue();
   }

   /**
    * Asks Firebase Messaging for the current push token; the listener gets the finished task.
    */
   public static void refreshPushToken(OnCompleteListener<String> listener) {
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(listener);
   }
}
