/*
 * Holds one feedback entry: an editable title and its answer strings.
 */
package ai.interior.design.home.renovation.app.model

/**
 * Both parameters have empty defaults, so it can be constructed without arguments.
 */
data class FeedbackContentBean(var title:String = "",val answer:Array<String> = emptyArray())
