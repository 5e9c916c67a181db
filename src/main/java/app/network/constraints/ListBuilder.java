/*
 * Function0 that builds a value from delegate according to kind. Kind 0 returns an empty
 * ConstraintReason array, its slots all null, sized to the Data array it holds. Any other kind
 * groups the KeyedEntry list of a FurnitureSearchUploadAction by key into a ScatterTable and
 * returns it wrapped in a GroupedMap.
 */
package app.network.constraints;

import collection.GrowableList;
import collection.ScatterTable;

import data.Data;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import maps.GroupedMap;

import nodes.FurnitureSearchUploadAction;
import nodes.HistoryAdapter;
import nodes.KeyedEntry;

public final class ListBuilder implements Function0 {
    public final Object delegate;
    public final int kind;

    public ListBuilder(Object delegate, int i) {
        this.kind = i;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                // Only the length of the Data array is used. No ConstraintReason objects are
                // created here.
                return new ConstraintReason[((Data[]) delegate).length];
            default:
                {
                    ArrayList entries = ((FurnitureSearchUploadAction) delegate).entries;
                    int size = entries.size();
                    // The table is sized from the entry count, so every entry could get its own
                    // key.
                    ScatterTable table = new ScatterTable(size);
                    int count = entries.size();
                    for (int i = 0; i < count; i++) {
                        KeyedEntry entry = (KeyedEntry) entries.get(i);
                        Object value = entry;
                        Object tag = entry.tag;
                        int id = entry.id;
                        Object key;
                        // A tagged entry is keyed by a HistoryAdapter of its id and tag. An
                        // untagged one is keyed by the boxed id alone, so entries with the same id
                        // but different tags land in separate groups.
                        if (tag != null) {
                            key = new HistoryAdapter(id, entry.tag);
                        } else {
                            key = id;
                        }
                        // A negative index encodes the insertion slot of a missing key.
                        int index = table.findIndex(key);
                        boolean absent = index < 0;
                        Object existing;
                        if (absent) {
                            existing = null;
                        } else {
                            existing = table.values[index];
                        }
                        // The first entry for a key is stored as-is. The second turns the slot
                        // into a two-element GrowableList holding both, in order. Later entries
                        // are appended to that list. For example, untagged A(id 1) and B(id 1)
                        // give key 1 → [A, B], while a lone C(id 2) gives key 2 → C.
                        if (existing != null) {
                            if (existing instanceof GrowableList) {
                                GrowableList list = (GrowableList) existing;
                                list.add(value);
                                value = list;
                            } else {
                                GrowableList list = new GrowableList(2);
                                list.add(existing);
                                list.add(value);
                                value = list;
                            }
                        }
                        if (absent) {
                            // Bitwise NOT recovers the free slot. For example, an index of -4
                            // means slot 3.
                            int slot = ~index;
                            table.keys[slot] = key;
                            table.values[slot] = value;
                        } else {
                            // When existing was already a list, the same list object is written
                            // back.
                            table.values[index] = value;
                        }
                    }
                    return new GroupedMap(table);
                }
        }
    }
}
