package emphasis;

import delimiter.DelimiterInfo;

import node.Container;
import node.Emphasis;
import node.Node;
import node.Strong;
import parser.Processor;

public final class EmphasisProcessor implements Processor {
    public final char delimiter;

    // Variant 1 handles underscore emphasis, any other value asterisk emphasis
    public EmphasisProcessor(int i) {
        this(i == 1 ? '_' : '*');
    }

    public EmphasisProcessor(char c) {
        this.delimiter = c;
    }

    @Override
    public final int getDelimiterUse(DelimiterInfo delimiterRun, DelimiterInfo delimiterRun2) {
        // When either run can both open and close, a pair is rejected (0 uses) when the closer's
        // original length is not a multiple of 3 but the two lengths sum to one. For example,
        // lengths 1 and 2 then give 0.
        if ((delimiterRun.canClose || delimiterRun2.canOpen) && delimiterRun2.originalLength % 3 != 0 && (delimiterRun2.originalLength + delimiterRun.originalLength) % 3 == 0) {
            return 0;
        }
        // Two delimiters are consumed only when both runs still have at least two left. Otherwise
        // only one is used.
        return (delimiterRun.length < 2 || delimiterRun2.length < 2) ? 1 : 2;
    }

    @Override
    public final char getOpeningChar() {
        return this.delimiter;
    }

    @Override
    public final char getClosingChar() {
        return this.delimiter;
    }

    @Override
    public final int getMinimumLength() {
        return 1;
    }

    @Override
    public final void process(Container container, Container container2, int i) {
        String.valueOf(this.delimiter);
        // One delimiter used gives Emphasis. Any other count gives Strong.
        Node emphasis = i == 1 ? new Emphasis() : new Strong();
        // Move every node between opener and closer into the new emphasis node
        Node node = container.next;
        while (node != null && node != container2) {
            Node next = node.next;
            emphasis.appendChild(node);
            node = next;
        }
        // Detached first so that no stale sibling or parent links remain before it is relinked.
        emphasis.unlink();
        // Insert the emphasis node right after the opener
        Node node2 = container.next;
        emphasis.next = node2;
        if (node2 != null) {
            node2.prev = emphasis;
        }
        emphasis.prev = container;
        container.next = emphasis;
        Node node3 = container.parent;
        emphasis.parent = node3;
        Node node4 = emphasis.next;
        // When nothing follows the new node, it becomes the parent's last child.
        if (node4 == null) {
            node3.lastChild = emphasis;
        }
    }
}
