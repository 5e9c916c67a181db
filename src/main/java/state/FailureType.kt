package state

/** Why the furniture detection of a photo gave nothing to search: no objects found, or any other failure. */
enum class FailureType {
    RESULT_DATA_IS_EMPTY,
    OTHER
}
