package app.compose.layout

import t4.CharBuffer

/**
 * Holds a reference together with a "parent" reference and four anchors built on [state].
 *
 * @param reference reference of the compose element.
 * @param state object handed to each anchor.
 */
class ParentLayoutRefs(val reference: Any, val state: CharBuffer) {
    val parentRef = ReferenceId("parent")
    /**
     * Parent anchors pass 1 as the last argument, while the element's own anchors pass 0.
     */
    val parentStartAnchor = LayoutAnchor(-2, state, 1)
    val startAnchor = LayoutAnchor(0, state, 0)
    val parentEndAnchor = LayoutAnchor(-1, state, 1)
    val endAnchor = LayoutAnchor(1, state, 0)
}
