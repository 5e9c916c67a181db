/*
 * Carries a single immutable request id string and nothing else.
 */
package ai.interior.design.home.renovation.app.model

class UpdateHistoryItem(val requestId: String)
