package chatmodel

/**
 * What the user left in the input for one model: text and the attached image.
 */
class DraftState {
    var imagePath: String? = null
    var text: String = ""
}
