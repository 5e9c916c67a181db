/*
 * One ad placement: name, format, optional network, per-network unit IDs.
 */
package app.consent

import mediation.AdNetwork

data class AdUnit(
    val name: String,
    val format: AdType,
    val mediation: AdNetwork?,
    val maxAdUnitId: String?,
    val admobAdUnitId: String?
)
