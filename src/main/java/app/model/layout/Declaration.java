/*
 * Interface of read-only queries on a whole declaration (annotations, flags, type, signature,
 * inline and resolved state), per-index queries, and indexOfName for a String.
 */
package app.model.layout;

import java.util.List;

import app.interop.DesignerChatSender;

public interface Declaration {
    List getAnnotations();

    boolean isInline();

    boolean isResolved();

    int indexOfName(String name);

    DesignerChatSender getType();

    int getFlags();

    String getNameAt(int index);

    List getAnnotationsAt(int index);

    Declaration getMember(int index);

    String getSignature();

    boolean isSet(int index);
}
