package app.analytics

/**
 * Holds the CloudBridge settings. Equality and hashing cover all three strings, so two instances
 * built from the same values compare equal and hash alike.
 */
class CloudBridgeCredentials(
    /**
     * Retrieve the dataset ID previously configured.
     */
    val datasetId: String,
    /**
     * Retrieve the CloudBridge URL previously configured.
     */
    cloudBridgeUrl: String,
    /**
     * Retrieve the access key previously configured.
     */
    val accessKey: String
) {
    val cloudBridgeUrl: String

    init {
        this.cloudBridgeUrl = cloudBridgeUrl
    }

    /**
     * Returns true if object is an instance of CloudBridgeCredentials class and all of their corresponding properties are equal, and false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudBridgeCredentials) {
            return false
        }
        if (datasetId != other.datasetId) return false
        if (cloudBridgeUrl != other.cloudBridgeUrl) return false
        if (accessKey != other.accessKey) return false
        return true
    }

    /**
     * Returns a hash code value of the object configured with default implementation.
     */
    override fun hashCode(): Int {
        // Combines the fields in the order equals checks them, multiplying by 31 between steps.
        var result = datasetId.hashCode()
        result = 31 * result + (cloudBridgeUrl.hashCode())
        result = 31 * result + (accessKey.hashCode())
        return result
    }

    override fun toString(): String {
        return "CloudBridgeCredentials(datasetID=" + datasetId +
                ", cloudBridgeURL=" + cloudBridgeUrl +
                ", accessKey=" + accessKey +
                ')'
    }
}
