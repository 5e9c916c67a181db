package app.analytics

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

object CapiTransformerWebRequests {
    /**
     * configure does not reset this counter.
     */
    var attemptCount = 0

    // Configuration values
    var cloudBridgeCredentials: CloudBridgeCredentials? = null

    val retryCodes: HashSet<Int> = hashSetOf(503, 504, 429)

    /**
     * Assigned only by configure, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transformedEvents: MutableList<Any>
    val successCodes: HashSet<Int> = hashSetOf(200, 202)

    // Stores the CloudBridge settings and starts a fresh list of transformed events.
    fun configure(
        datasetID: String,
        cloudBridgeURL: String,
        accessKey: String
    ) {
        // The access key is masked so it never reaches the log.
        Logger.log(
            LoggingBehavior.APP_EVENTS,
            "CAPITransformerWebRequests",
            " \n\nCloudbridge Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n",
            datasetID,
            cloudBridgeURL,
            "****"
        )

        cloudBridgeCredentials = CloudBridgeCredentials(datasetID, cloudBridgeURL, accessKey)

        // Each configure call replaces the credentials and discards any events collected so far.
        transformedEvents = ArrayList()
    }
}
