/*
 * Wraps one ChatMessage.Answer as an event; data class equality compares only that answer.
 */
package ai.interior.design.home.renovation.app.model

data class ChatApplyEvent(val answer: ChatMessage.Answer)
