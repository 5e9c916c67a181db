/*
 * Builds a chat entity from the adapter on demand and returns null when no adapter was given.
 */
package app.assistant;

import kotlin.jvm.functions.Function0;

public final class OptionalValueSupplier implements Function0 {

    public final int kind;
    public final ChatAdapter holder;

    public OptionalValueSupplier(ChatAdapter holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Both kinds behave alike. The null check runs on every invoke, so a null holder yields
        // null instead of throwing.
        switch (kind) {
            case 0: {
                ChatAdapter binding = holder;
                return binding != null ? binding.buildChatEntity() : null;
            }
            default: {
                ChatAdapter binding = holder;
                return binding != null ? binding.buildChatEntity() : null;
            }
        }
    }
}
