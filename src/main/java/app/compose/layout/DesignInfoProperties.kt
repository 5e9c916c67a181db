/*
 * Builds a key named "DesignInfoProvider" and delegates the designInfoProvider semantics property
 * to it.
 */
package app.compose.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import v3.n_2

val designInfoProviderKey = n_2<DesignInfoProvider>("DesignInfoProvider")

var SemanticsPropertyReceiver.designInfoProvider by designInfoProviderKey
