package app.consent

import adconfig.AdMediation
import adconfig.AdType

/**
 * Mediation may be null, and either network's unit id may be absent.
 */
data class AdUnit(
    val name: String,
    val format: AdType,
    val mediation: AdMediation?,
    val maxAdUnitId: String?,
    val admobAdUnitId: String?
)
