/*
 * Wraps the path of an image to reselect as an event object.
 */
package ai.interior.design.home.renovation.app.model

class ReselectImageEvent(val path: String)
