/*
 * Modifier node that links itself into a TextFieldNode while attached and records the latest
 * layout coordinates. onAttach claims the node's inputModifierNode slot, and onDetach hands itself
 * to the node's detach. onPositioned stores each new NodeCoordinates in valueState, which holds
 * null until the first positioning.
 */
package app.render.coroutine;

import checks.Checks;

import feedback.TextFieldState;

import node.NodeCoordinates;

import state.MutableValue;
import state.StateFactory;

import tasks.AdLoadMonitor;

public final class TextInputModifier extends modifier.DelegatingNode implements node.Processor, node.ObserverNode, node.ModifierNode {
    public TextFieldNode modifierNode;
    public AdLoadMonitor inputState;
    public TextFieldState textLayoutState;
    public final MutableValue valueState;

    public TextInputModifier(TextFieldNode textFieldNode, AdLoadMonitor adLoadMonitor, TextFieldState textFieldState) {
        this.modifierNode = textFieldNode;
        this.inputState = adLoadMonitor;
        this.textLayoutState = textFieldState;
        this.valueState = StateFactory.create(null);
    }

    @Override
    public final void onPositioned(NodeCoordinates coordinates) {
        this.valueState.setValue(coordinates);
    }

    @Override
    public final void onAttach() {
        TextFieldNode textFieldNode = this.modifierNode;
        // A TextFieldNode accepts one input modifier at a time. Attaching a second one before the
        // first detaches raises an illegal-state error.
        if (textFieldNode.inputModifierNode != null) {
            Checks.throwIllegalState("Expected textInputModifierNode to be null");
        }
        textFieldNode.inputModifierNode = this;
    }

    @Override
    public final void onDetach() {
        this.modifierNode.detach(this);
    }
}
