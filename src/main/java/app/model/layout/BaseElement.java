/*
 * Abstract DesignerChatSender subclass whose no-argument constructor passes 0 to the superclass.
 */
package app.model.layout;

import app.interop.DesignerChatSender;

public abstract class BaseElement extends DesignerChatSender {
    protected BaseElement() {
        super(0);
    }
}
