package serialization

/**
 * Exception that carries the names of the fields missing from the input.
 */
public class MissingFieldException internal constructor(
    @Suppress("CanBeParameter")
    public val missingFields: List<String>,
    message: String?,
    cause: MissingFieldException?
) : SerializationException(message, cause)
