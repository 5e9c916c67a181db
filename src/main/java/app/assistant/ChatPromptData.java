/*
 * Mutable holder pairing a primary and a secondary text string.
 */
package app.assistant;

public final class ChatPromptData {

    public String primaryText;
    public String secondaryText;

}
