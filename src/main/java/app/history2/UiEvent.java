package app.history2;

/**
 * Host of the advanced (mode) sheet: told which mode was picked, true for preservation.
 */
public interface UiEvent {
    void selectAdvance(boolean advanced);
}
