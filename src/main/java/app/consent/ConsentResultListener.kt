package app.consent

/** Told the result of a network's consent check. */
fun interface ConsentResultListener {
    fun onResult(showForm: Boolean)
}
