/*
 * A keyed menu entry with a label, an int leading icon and an action function, printed by toString
 * for debugging.
 */
package ui.textmenu;

import ai.interior.design.home.renovation.app.model.StringBuilders;

import kotlin.jvm.functions.Function1;

public final class TextContextMenuItem extends KeyedValue {
   public final String label;
   public final int leadingIcon;
   public final Function1 action;

   public TextContextMenuItem(Object key, String label, int leadingIcon, Function1 action) {
      super(key);
      this.label = label;
      this.leadingIcon = leadingIcon;
      this.action = action;
   }

   @Override
   public final String toString() {
      // The label is printed inside quotes, as in TextContextMenuItem(key=k, label="Copy",
      // leadingIcon=..., and appendAndBuild adds the icon and ')'.
      StringBuilder builder = (new StringBuilder("TextContextMenuItem(key=")).append(this.key).append(", label=\"").append(this.label).append("\", leadingIcon=");
      return StringBuilders.appendAndBuild(builder, this.leadingIcon, ')');
   }
}
