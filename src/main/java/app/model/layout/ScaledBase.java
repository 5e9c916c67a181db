/*
 * Abstract DesignerChatSender subclass that passes its size argument unchanged to the superclass
 * constructor.
 */
package app.model.layout;

import app.interop.DesignerChatSender;

public abstract class ScaledBase extends DesignerChatSender {
    public ScaledBase(int size) {
        super(size);
    }
}
