/*
 * Static defaults created once at class load: a CompositionLocal built around
 * MultiActionSupplier(23), and a SpecProvider built with 1.
 */
package app.feedback;

import app.ui.callbacks.MultiActionSupplier;

import compose.CompositionLocal;

import spec.SpecProvider;

public abstract class TextDefaults {
    public static final CompositionLocal defaultBrush;
    public static final SpecProvider defaultSpec;

    static {
        MultiActionSupplier multiActionSupplier = new MultiActionSupplier(23);
        defaultBrush = new CompositionLocal(multiActionSupplier);
        defaultSpec = new SpecProvider(1);
    }
}
