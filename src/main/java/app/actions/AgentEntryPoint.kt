package app.actions

/**
 * Where an agent-points purchase starts; the chat is the one entry.
 */
enum class AgentEntryPoint {
    CHAT,
}
