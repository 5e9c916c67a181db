/*
 * Abstract DesignerChatSender subclass whose constructor hands its size unchanged to the
 * superclass.
 */
package app.model.layout;

import app.interop.DesignerChatSender;

public abstract class SizedElement extends DesignerChatSender {
    public SizedElement(int size) {
        super(size);
    }
}
