/*
 * Pairs a message string resource id with a list of keywords.
 */
package ai.interior.design.home.renovation.app.model

class SensitiveKeywordsHintEvent(val messageResId: Int, val keywords:List<String>)
