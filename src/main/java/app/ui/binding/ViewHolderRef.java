package app.ui.binding;

import app.binding.DialogColorPickerBinding;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * Pairs a binding with its position; both fields are final and fixed at construction. As the colour
 * picker's listener it keeps the dialog's preview swatch and hex text on the picked colour.
 */
public final class ViewHolderRef implements ColorEnvelopeListener {
    public final int position;
    public final DialogColorPickerBinding holder;

    public ViewHolderRef(DialogColorPickerBinding dialogColorPickerBinding, int i) {
        this.position = i;
        this.holder = dialogColorPickerBinding;
    }

    @Override
    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
        holder.v.setBackgroundColor(envelope.getColor());
        holder.tvColor.setText("#" + envelope.getHexCode().substring(2).toUpperCase());
    }
}
