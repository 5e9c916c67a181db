/*
 * ArrayAdapter whose behaviour is fixed by the constructor used, through the mode field. The
 * three-argument constructor sets mode 0: each row's whole text is underlined. The four-argument
 * constructor sets mode 1: the position is used as the item ID and IDs are reported as stable.
 * Every other case goes to ArrayAdapter's defaults.
 */
package app.consent;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public final class UnderlineArrayAdapter extends ArrayAdapter {
    public final int mode;

    public UnderlineArrayAdapter(Context context, int resource, Object[] objects) {
        super(context, resource, objects);
        this.mode = 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (this.mode) {
            case 0:
                // Mode 0 casts the inflated row to AppCompatTextView and each item to
                // CharSequence, so the resource's root view and the items must be those types.
                View view = super.getView(position, convertView, parent);
                TextView textView = (AppCompatTextView) view;
                SpannableString text = new SpannableString((CharSequence) getItem(position));
                // The span covers index 0 to the full length. Flag 17 is
                // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                text.setSpan(new UnderlineSpan(), 0, text.length(), 17);
                textView.setText(text);
                return view;
            default:
                return super.getView(position, convertView, parent);
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 1:
                // The ID equals the position, so an item's ID changes whenever its position
                // changes.
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public boolean hasStableIds() {
        switch (this.mode) {
            case 1:
                return true;
            default:
                return super.hasStableIds();
        }
    }

    public UnderlineArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
        this.mode = 1;
    }
}
