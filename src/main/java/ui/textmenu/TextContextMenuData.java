/*
 * Holds a list of menu components in an untyped field and provides a shared EMPTY instance backed
 * by Kotlin's EmptyList.
 */
package ui.textmenu;

import app.actions.ChatUtils;
import kotlin.collections.EmptyList;
import app.text.Joiner;

import java.util.List;

public final class TextContextMenuData {
   public static final TextContextMenuData EMPTY;
   public final Object component1;

   static {
      TextContextMenuData empty = new TextContextMenuData(EmptyList.INSTANCE);
      EMPTY = empty;
   }

   public TextContextMenuData(List components) {
      this.component1 = components;
   }

   @Override
   public final String toString() {
      // Components are joined with a newline plus tab separator and then wrapped as
      // TextContextMenuData(components=...) ending in ')'.
      return ChatUtils.concatWithChar(')', "TextContextMenuData(components=", Joiner.joinToString((List)this.component1, "\n\t", null, 56));
   }
}
