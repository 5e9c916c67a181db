/*
 * Markwon plugin that carries the table theme TableAdapter reads, and that adds a
 * BlockParserFactory(0) to the provider's extensions during configure.
 */
package markwon.table;

import androidx.recyclerview.widget.m2_2;

import blocks.BlockParserFactory;

import launcher.WorkLauncherProvider;

import plugin.MarkwonPlugin;

import app.style.SpanCache;

import java.util.ArrayList;
import java.util.Collections;

public final class TableEntryPlugin extends MarkwonPlugin {
    public final m2_2 tableTheme;

    public TableEntryPlugin(m2_2 tableTheme) {
        this.tableTheme = tableTheme;
    }

    @Override // plugin.MarkwonPlugin
    public final void configure(WorkLauncherProvider workLauncherProvider) {
        // The set holds a single SpanCache, so each configure call adds exactly one
        // BlockParserFactory; calling configure twice adds two.
        Iterable singleton = Collections.singleton(new SpanCache());
        if (singleton == null) {
            throw new NullPointerException("extensions must not be null");
        }
        for (Object obj : singleton) {
            if (obj instanceof SpanCache) {
                ((ArrayList) workLauncherProvider.extensions).add(new BlockParserFactory(0));
            }
        }
    }
}
