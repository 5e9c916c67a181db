/*
 * Fixes the generic n01z base to a List of ExplorationBean, with no members of its own.
 */
package app.history2;

import ai.interior.design.home.renovation.app.model.ExplorationBean;

import java.util.List;

import hl.n01z;

public final class ExplorationListType extends n01z<List<? extends ExplorationBean>> {}
