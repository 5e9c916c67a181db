/*
 * Data class of three Ints and a mutable clickable flag, default false.
 */
package ai.interior.design.home.renovation.app.model

data class OperationBean(
    val type: Int,
    val iconRes: Int,
    val nameRes: Int,
    var isClickable: Boolean = false,
)
