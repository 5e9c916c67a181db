/*
 * Relays emitted selection values from the fragment to its navigator and returns unit. It does
 * nothing when the navigator is null, and the continuation is never used.
 */
package app.history2;

import ai.interior.design.home.renovation.app.ui.activity.MainActivity;

import app.support.ContentBridge;

/**
 * Forwards selection state of {@link AssistantHistoryFragment} to its navigator:
 * kind 0 takes a pair of flags, any other kind a single flag.
 */
public final class ExteriorToggleHandler implements gp.n09h {
  public final int kind;
  public final AssistantHistoryFragment fragment;

  public ExteriorToggleHandler(AssistantHistoryFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object m088(Object obj, jo.n04c continuation) {
    int kind = this.kind;
    eo.m_2 unit = eo.m_2.m011;
    AssistantHistoryFragment fragment = this.fragment;
    switch (kind) {
      case 0: {
        // The pair's first element is the has-selection flag and its second is the select-all
        // flag, both unboxed as Boolean.
        eo.n10j pair = (eo.n10j) obj;
        boolean hasSelectedItems = (Boolean) pair.a;
        boolean selectAll = (Boolean) pair.b;
        ContentBridge navigator = fragment.navigator;
        if (navigator != null) {
          navigator.updateSelectAllState(hasSelectedItems, selectAll);
        }
        return unit;
      }
      default: {
        boolean hasSelectedItems = (Boolean) obj;
        ContentBridge navigator = fragment.navigator;
        if (navigator != null) {
          MainActivity activity = (MainActivity) navigator.owner;
          // The flag is inverted, so having a selection (true) passes false to updateSelectButton.
          // The navigator's owner must be a MainActivity for the cast to hold.
          activity.updateSelectButton(!hasSelectedItems);
        }
        return unit;
      }
    }
  }
}
