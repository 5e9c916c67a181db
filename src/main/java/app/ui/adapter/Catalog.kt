package app.ui.adapter

/**
 * The explore screen's sections, interior first.
 */
enum class Catalog {
    INTERIOR_DESIGN,
    EXTERIOR_DESIGN,
}
