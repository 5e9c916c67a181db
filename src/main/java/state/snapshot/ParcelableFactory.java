/*
 * A Parcelable creator shared by several saved-state types, with kind choosing which one it
 * builds. Kind 0 reads an ObservableList, kind 4 returns a shared empty state, and each other kind
 * calls the matching type's Parcel constructor. Both createFromParcel overloads and newArray use
 * the same kind mapping. The overload without a class loader passes null and leaves the fallback
 * to the code it calls.
 */
package state.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.z_2;

import app.compose.ComposeSavedState;
import app.input.InputSavedState;
import app.item.ItemSavedState;
import app.layout.LayoutSavedState;
import app.panel.PanelSavedState;
import app.persistent.PersistentListBuilder;
import app.persistent.SmallPersistentList;
import app.savedstate.BaseSavedState;
import app.toggle.ToggleSavedState;
import app.view.ViewSavedState;

public final class ParcelableFactory implements Parcelable.ClassLoaderCreator {
   /**
    * 0 ObservableList, 1 z_2, 2 ViewSavedState, 3 LayoutSavedState, 4 BaseSavedState, 5
    * InputSavedState, 6 ComposeSavedState, 7 ToggleSavedState, 8 PanelSavedState, and any other
    * value ItemSavedState.
    */
   public final int kind;

   public ParcelableFactory(int kind) {
      this.kind = kind;
   }

   /**
    * The parcel must hold an int count followed by that many values written with writeValue, read
    * back in order; for example, a count of 3 gives three readValue calls appended in sequence.
    */
   public static ObservableList readList(Parcel parcel, ClassLoader loader) {
      if (loader == null) {
         // A null loader falls back to this class's own loader, so the no-loader overload can
         // still read app classes.
         loader = ParcelableFactory.class.getClassLoader();
      }

      int size = parcel.readInt();
      // A count of zero returns an ObservableList built without a backing list; a negative count
      // skips the loop and wraps an empty built list.
      if (size == 0) {
         return new ObservableList();
      }

      // The builder starts from the shared empty persistent list and only builds a new list once
      // all values are added.
      PersistentListBuilder builder = SmallPersistentList.EMPTY.builder();
      for (int i = 0; i < size; i++) {
         builder.add(parcel.readValue(loader));
      }

      return new ObservableList(builder.build());
   }

   @Override
   public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
      switch (this.kind) {
         case 0:
            return readList(parcel, loader);
         case 1:
            return new z_2(parcel, loader);
         case 2:
            return new ViewSavedState(parcel, loader);
         case 3:
            return new LayoutSavedState(parcel, loader);
         case 4:
            // One superState parcelable is read and must be null, and every successful restore
            // returns the same EMPTY_STATE object.
            if (parcel.readParcelable(loader) != null) {
               throw new IllegalStateException("superState must be null");
            }
            return BaseSavedState.EMPTY_STATE;
         case 5:
            return new InputSavedState(parcel, loader);
         case 6:
            return new ComposeSavedState(parcel, loader);
         case 7:
            return new ToggleSavedState(parcel, loader);
         case 8:
            return new PanelSavedState(parcel, loader);
         default:
            return new ItemSavedState(parcel, loader);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch (this.kind) {
         case 0:
            return new ObservableList[size];
         case 1:
            return new z_2[size];
         case 2:
            return new ViewSavedState[size];
         case 3:
            return new LayoutSavedState[size];
         case 4:
            return new BaseSavedState[size];
         case 5:
            return new InputSavedState[size];
         case 6:
            return new ComposeSavedState[size];
         case 7:
            return new ToggleSavedState[size];
         case 8:
            return new PanelSavedState[size];
         default:
            return new ItemSavedState[size];
      }
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch (this.kind) {
         case 0:
            // readList turns the null loader into this class's loader; the other constructors
            // receive null as is.
            return readList(parcel, null);
         case 1:
            return new z_2(parcel, null);
         case 2:
            return new ViewSavedState(parcel, null);
         case 3:
            return new LayoutSavedState(parcel, null);
         case 4:
            if (parcel.readParcelable(null) != null) {
               throw new IllegalStateException("superState must be null");
            }
            return BaseSavedState.EMPTY_STATE;
         case 5:
            return new InputSavedState(parcel, null);
         case 6:
            return new ComposeSavedState(parcel, null);
         case 7:
            return new ToggleSavedState(parcel, null);
         case 8:
            return new PanelSavedState(parcel, null);
         default:
            return new ItemSavedState(parcel, null);
      }
   }
}
