/*
 * A keyed menu entry that carries a TextClassification and an int index and prints them in
 * toString.
 */
package ui.textmenu;

import ai.interior.design.home.renovation.app.model.StringBuilders;

import android.view.textclassifier.TextClassification;

public final class TextClassificationItem extends KeyedValue {
   public final TextClassification textClassification;
   public final int index;

   public TextClassificationItem(Object key, TextClassification textClassification, int index) {
      super(key);
      this.textClassification = textClassification;
      this.index = index;
   }

   @Override
   public final String toString() {
      // The printed prefix is TextContextMenuRemoteActionItem, not this class's name;
      // appendAndBuild receives the index and the closing ')' to finish the string.
      StringBuilder builder = (new StringBuilder("TextContextMenuRemoteActionItem(key=")).append(this.key).append(", textClassification=").append(this.textClassification).append(", index=");
      return StringBuilders.appendAndBuild(builder, this.index, ')');
   }
}
