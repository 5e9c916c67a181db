/*
 * Chat mode variant whose getType always returns 1.
 */
package app.assistant;

import app.work.ChatModeBase;

public final class MathSymbol extends ChatModeBase {

    @Override
    public final int getType() {
        return 1;
    }
}
