/*
 * Describes one splash guide screen: its type, title resource, optional video or Lottie animation,
 * privacy visibility, and optional show and click analytics events.
 */
package ai.interior.design.home.renovation.app.constants

import analytics.AnalyticsEvent

data class SplashGuideConfig(
    val type: SplashGuideType,
    val titleRes: Int,
    val videoRes: Int? = null,
    val useLottie: Boolean = false,
    val showPrivacy: Boolean = true,
    val eventShow: AnalyticsEvent? = null,
    val eventClick: AnalyticsEvent? = null
)
