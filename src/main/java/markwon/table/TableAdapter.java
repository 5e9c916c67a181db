/*
 * Renders a parsed markdown table node into a reusable TableLayout of TableRows and inflated
 * TextView cells. render builds a Table once per node with TableVisitor and memoizes it in
 * tableCache until clear() runs. It then skips all view work when the layout's tag already holds
 * that same Table. Otherwise it reads the TableEntryPlugin theme, grows rows and cells on demand
 * through getOrCreateRow and getOrCreateTextView, styles each cell and row, and finally trims
 * surplus rows and cells left over from a larger earlier table.
 */
package markwon.table;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.m2_2;

import adapter.EntryViewHolder;
import adapter.TableRenderer;

import enums.EnumNames;

import lambda.FontStyle;

import app.compose.layout.StringBuilders;

import nodes.Node;

import plugin.MarkwonPlugin;

import spans.SpanDefaults;
import spans.SpanFactory;

import app.style.BoldSpan;

import text.table.Column;
import text.table.Row;
import text.table.Table;

import visitor.TableVisitor;

import web.WebPartViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ai.interior.design.home.renovation.app.model.UiHelpers;

public final class TableAdapter extends TableRenderer {
    /**
     * Passed unchanged to each TableViewHolder built by createViewHolder.
     */
    public final int containerStyle;
    /**
     * Always true here; handed to TableViewHolder alongside containerStyle.
     */
    public final boolean stretchCells = true;
    /**
     * When true, render ORs vertical-centre gravity (16) into every cell's horizontal gravity.
     */
    public final boolean centerVertically = true;
    /**
     * Created lazily from the first table's context, then reused for every later cell inflation.
     */
    public LayoutInflater inflater;
    /**
     * Serves twice: as the layout that createViewHolder inflates and as the tag key that records
     * which Table a layout last showed.
     */
    public final int tableLayoutResId;
    /**
     * Maps a table node to its built Table; the value may be null when the visitor produced no
     * rows.
     */
    public final HashMap tableCache = new HashMap(3);
    /**
     * Layout inflated for each cell; its root view must be a TextView, or getOrCreateTextView
     * throws.
     */
    public final int textLayoutResId;

    public TableAdapter(int tableLayoutResId, int containerStyle, int textLayoutResId) {
        this.tableLayoutResId = tableLayoutResId;
        this.containerStyle = containerStyle;
        this.textLayoutResId = textLayoutResId;
    }

    /**
     * Appends empty TableRows until index exists, then returns that child. For example, with 2
     * children and index 4 it adds 4 - 2 + 1 = 3 rows, covering indices 2 to 4. Every child of the
     * layout is assumed to be a TableRow.
     */
    public static TableRow getOrCreateRow(TableLayout tableLayout, int index) {
        int childCount = tableLayout.getChildCount();
        if (index >= childCount) {
            Context context = tableLayout.getContext();
            for (int missing = (index - childCount) + 1; missing > 0; missing--) {
                tableLayout.addView(new TableRow(context));
            }
        }
        return (TableRow) tableLayout.getChildAt(index);
    }

    /**
     * Width 0 removes the background entirely. Any other width updates an existing StrokeDrawable
     * in place, or replaces the background with a new one, so repeated renders reuse the same
     * drawable.
     */
    public static void setBorder(View view, int width, int color) {
        if (width == 0) {
            view.setBackground(null);
            return;
        }
        Drawable background = view.getBackground();
        if (!(background instanceof StrokeDrawable)) {
            StrokeDrawable strokeDrawable = new StrokeDrawable();
            Paint paint = strokeDrawable.strokePaint;
            paint.setStrokeWidth(width);
            paint.setColor(color);
            // Forces a redraw so the new width and color take effect.
            strokeDrawable.invalidateSelf();
            view.setBackground(strokeDrawable);
            return;
        }
        StrokeDrawable strokeDrawable2 = (StrokeDrawable) background;
        Paint paint2 = strokeDrawable2.strokePaint;
        paint2.setStrokeWidth(width);
        paint2.setColor(color);
        strokeDrawable2.invalidateSelf();
    }

    @Override // adapter.TableRenderer
    public final void render(FontStyle fontStyle, EntryViewHolder entryViewHolder, Node node) {
        TableViewHolder tableViewHolder = (TableViewHolder) entryViewHolder;
        BoldSpan boldSpan = (BoldSpan) node;
        HashMap hashMap = this.tableCache;
        // A cached null looks the same as a miss to get(), so a node that produced no rows is
        // visited again on every call.
        Table table = (Table) hashMap.get(boldSpan);
        if (table == null) {
            TableVisitor tableVisitor = new TableVisitor(fontStyle);
            tableVisitor.visit(boldSpan);
            ArrayList arrayList = (ArrayList) tableVisitor.rows;
            // With no rows, table stays null and the layout keeps whatever it showed before.
            table = arrayList != null ? new Table(arrayList) : null;
            hashMap.put(boldSpan, table);
        }
        TableLayout tableLayout = tableViewHolder.layout;
        if (table != null) {
            int tagKey = this.tableLayoutResId;
            // The tag holds the Table this layout last rendered. The comparison is by identity, so
            // the same instance skips the rebuild, while an equal but newly built Table triggers a
            // full rebuild.
            if (table != (tableLayout.getTag(tagKey) instanceof Table ? (Table) tableLayout.getTag(tagKey) : null)) {
                tableLayout.setTag(tagKey, table);
                TableEntryPlugin tableEntryPlugin = null;
                // Keeps the last plugin that is assignable to TableEntryPlugin; if there is none,
                // rendering fails with the exception below.
                for (MarkwonPlugin markwonPlugin : (List<MarkwonPlugin>) fontStyle.plugins) {
                    if (TableEntryPlugin.class.isAssignableFrom(markwonPlugin.getClass())) {
                        tableEntryPlugin = (TableEntryPlugin) markwonPlugin;
                    }
                }
                if (tableEntryPlugin == null) {
                    throw new IllegalStateException("No TableEntryPlugin is found. Make sure that it is _used_ whilst configuring Markwon instance");
                }
                m2_2 tableTheme = tableEntryPlugin.tableTheme;
                // Creating cell (0,0) first guarantees a row and a cell whose paint supplies the
                // default border width; for an empty table, the trimming step at the end removes
                // them again.
                TextView firstCell = getOrCreateTextView(tableLayout, 0, 0);
                Paint paint = firstCell.getPaint();
                int borderWidth = tableTheme.m022;
                // A negative theme width means the width is taken from the cell paint's stroke
                // width, rounded to the nearest integer: 1.4 gives 1, and 1.6 gives (int) 2.1 = 2.
                if (borderWidth < 0) {
                    borderWidth = (int) (paint.getStrokeWidth() + 0.5f);
                }
                firstCell.getPaint();
                int cellPadding = tableTheme.m011;
                setBorder(tableLayout, borderWidth, -1);
                List list = table.rows;
                int size = list.size();
                // The column count comes from the first row only. Later rows must have at least
                // that many columns, and any extra columns they have are not rendered.
                int size2 = size > 0 ? ((Row) list.get(0)).columns.size() : 0;
                for (int rowIndex = 0; rowIndex < size; rowIndex++) {
                    Row row = (Row) list.get(rowIndex);
                    TableRow orCreateRow = getOrCreateRow(tableLayout, rowIndex);
                    for (int columnIndex = 0; columnIndex < size2; columnIndex++) {
                        Column column = (Column) row.columns.get(columnIndex);
                        TextView cell = getOrCreateTextView(tableLayout, rowIndex, columnIndex);
                        int alignment = column.alignment;
                        // Kind 0, 1 and 2 map to Gravity LEFT (3), CENTER_HORIZONTAL (1) and RIGHT
                        // (5). Any other kind throws with the alignment's name. With
                        // centerVertically on, kind 1 gives 1 | 16 = 17.
                        int alignmentKind = StringBuilders.alignmentKind(alignment);
                        int gravity;
                        if (alignmentKind == 0) {
                            gravity = 3;
                        } else if (alignmentKind == 1) {
                            gravity = 1;
                        } else if (alignmentKind == 2) {
                            gravity = 5;
                        } else {
                            throw new IllegalStateException("Unknown table alignment: ".concat(EnumNames.alignmentName(alignment)));
                        }
                        if (this.centerVertically) {
                            gravity |= 16;
                        }
                        cell.setGravity(gravity);
                        // Set on every cell, including false for body rows, so a recycled cell
                        // that once sat in a header drops its bold.
                        cell.getPaint().setFakeBoldText(row.isHeader);
                        // Applied only when positive, so a zero theme padding leaves the padding
                        // from the inflated cell layout in place.
                        if (cellPadding > 0) {
                            cell.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
                        }
                        // Each cell draws its own stroke with the same width as the layout's outer
                        // border.
                        setBorder(cell, borderWidth, -1);
                        fontStyle.apply(cell, column.content);
                    }
                    // Header rows use m055 and odd-indexed body rows use m044. Even-indexed body
                    // rows use m033, or when that is 0, a colour that WebPartViewModel.withAlpha
                    // derives from the first cell's text color and 22. With a header at index 0,
                    // row 1 gets m044 and row 2 gets the even colour.
                    if (row.isHeader) {
                        orCreateRow.setBackgroundColor(tableTheme.m055);
                    } else if (rowIndex % 2 == 1) {
                        orCreateRow.setBackgroundColor(tableTheme.m044);
                    } else {
                        Paint rowPaint = getOrCreateTextView(tableLayout, rowIndex, 0).getPaint();
                        int evenRowColor = tableTheme.m033;
                        if (evenRowColor == 0) {
                            evenRowColor = WebPartViewModel.withAlpha(rowPaint.getColor(), 22);
                        }
                        orCreateRow.setBackgroundColor(evenRowColor);
                    }
                }
                // Trimming runs after filling, so a layout reused from a bigger table loses its
                // surplus rows: 5 rows before and 3 now gives removeViews(3, 2).
                int childCount = tableLayout.getChildCount();
                if (childCount > size) {
                    tableLayout.removeViews(size, childCount - size);
                }
                // Likewise, each kept row drops cells beyond the current column count.
                for (int rowIndex = 0; rowIndex < size; rowIndex++) {
                    TableRow tableRow = (TableRow) tableLayout.getChildAt(rowIndex);
                    int childCount2 = tableRow.getChildCount();
                    if (childCount2 > size2) {
                        tableRow.removeViews(size2, childCount2 - size2);
                    }
                }
            }
        }
    }

    @Override // adapter.TableRenderer
    public final void clear() {
        // After this, the next render of any node rebuilds its Table, and because that is a new
        // instance, the identity check also rebuilds its views.
        this.tableCache.clear();
    }

    @Override // adapter.TableRenderer
    public final EntryViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new TableViewHolder(layoutInflater.inflate(this.tableLayoutResId, viewGroup, false), this.containerStyle, this.stretchCells);
    }

    /**
     * Ensures the row exists, then inflates cells until columnIndex exists; for example, a row
     * with 1 cell and columnIndex 3 inflates 3 - 1 + 1 = 3 cells.
     */
    public final TextView getOrCreateTextView(TableLayout tableLayout, int rowIndex, int columnIndex) {
        TableRow orCreateRow = getOrCreateRow(tableLayout, rowIndex);
        int childCount = orCreateRow.getChildCount();
        if (columnIndex >= childCount) {
            Context context = tableLayout.getContext();
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
            LayoutInflater from = this.inflater;
            boolean rootChecked = false;
            for (int missing = (columnIndex - childCount) + 1; missing > 0; missing--) {
                View inflate = from.inflate(this.textLayoutResId, orCreateRow, false);
                ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
                // Forces MATCH_PARENT (-1) height so every cell fills the height of its row.
                if (layoutParams.height != -1) {
                    layoutParams.height = -1;
                }
                // Only the first view inflated in each call is checked; later inflations of the
                // same layout are cast without a check.
                if (!rootChecked) {
                    if (inflate instanceof TextView) {
                        rootChecked = true;
                    } else {
                        Resources resources = tableLayout.getContext().getResources();
                        throw new IllegalStateException(UiHelpers.concatThree("textLayoutResId(R.layout.", resources.getResourceName(this.textLayoutResId), ") has other than TextView root view. Specify TextView ID explicitly"));
                    }
                }
                TextView textView = (TextView) inflate;
                int spanFlags = SpanDefaults.flags;
                // The span factory is set before the cell joins the row, so text applied later in
                // render goes through SpanFactory.INSTANCE.
                textView.setSpannableFactory(SpanFactory.INSTANCE);
                orCreateRow.addView(textView);
            }
        }
        return (TextView) orCreateRow.getChildAt(columnIndex);
    }
}
