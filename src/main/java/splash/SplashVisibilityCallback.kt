package splash

/** Told when the splash's ad flow is ready: whether the user is subject to GDPR consent. */
interface SplashVisibilityCallback {
    fun onSplashReady(isPro: Boolean)
}
