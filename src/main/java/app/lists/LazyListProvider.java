package app.lists;

import com.bumptech.glide.n06f;

import kotlin.Lazy;
import app.ui.callbacks.MultiActionSupplier;

import java.util.List;

public final class LazyListProvider {
   /**
    * Both lists are built on first access, not when the class loads.
    */
   public static final Lazy itemsLazy = n06f.e(new MultiActionSupplier(6));
   public static final Lazy placeholderLazy = n06f.e(new MultiActionSupplier(7));

   public static List getItems() {
      return (List)itemsLazy.getValue();
   }
}
