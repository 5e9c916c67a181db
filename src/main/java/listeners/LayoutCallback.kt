package listeners

import app.ui.binding.MarkerInterface

/**
 * Tags which layout a child reports its size to; kind 12 is BrushLayout's brush view, whose size
 * the other children of the brush layout take over.
 */
class LayoutCallback(val owner: Any, val kind: Int) : MarkerInterface
