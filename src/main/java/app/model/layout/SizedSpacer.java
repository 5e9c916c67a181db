/*
 * Final DesignerChatSender subclass with two shared instances, COMPACT and WIDE, both created with
 * size 10.
 */
package app.model.layout;

import app.interop.DesignerChatSender;

public final class SizedSpacer extends DesignerChatSender {
    public static final SizedSpacer COMPACT = new SizedSpacer(10);
    public static final SizedSpacer WIDE = new SizedSpacer(10);

    public SizedSpacer(int size) {
        super(size);
    }
}
