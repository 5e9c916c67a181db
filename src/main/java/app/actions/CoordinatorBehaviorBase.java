package app.actions;

import app.interop.InteropBase;

/**
 * Adds nothing to InteropBase and serves only as a distinct final type.
 */
public final class CoordinatorBehaviorBase extends InteropBase {
}
