package mediation

/** The mediation network an ad is loaded through. */
enum class AdNetwork { MAX, ADMOB }
