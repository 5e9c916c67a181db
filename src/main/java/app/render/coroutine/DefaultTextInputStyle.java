/*
 * Holds the shared FontStyle instance that InputConnectionHelper reads while configuring an
 * editor.
 */
package app.render.coroutine;

public abstract class DefaultTextInputStyle {
    public static final FontStyle DEFAULT = FontStyle.INSTANCE;
}
