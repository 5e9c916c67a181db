/*
 * Anything that can report a set of tags through getTags.
 */
package app.ui2;

import java.util.Set;

public interface TagSource {
    Set getTags();
}
