/*
 * Validation outcome. Constructing it with no arguments gives a valid result with no message.
 */
package app.ui.callbacks

data class ValidationResult(
    val isValid: Boolean = true,
    val errorMessage: String = ""
)
