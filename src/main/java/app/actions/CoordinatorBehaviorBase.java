package app.actions;

import ai.interior.design.home.renovation.app.model.PendingPurchase;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Adds nothing to TypeToken and serves only as a distinct final type: the type of the pending
 * point purchases stored as JSON.
 */
public final class CoordinatorBehaviorBase extends TypeToken<List<PendingPurchase>> {
}
