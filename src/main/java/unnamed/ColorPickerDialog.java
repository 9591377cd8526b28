package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import apps.smart.scanner.R;

/** A row of colour swatches and OK, which hands the chosen colour to colorListener and closes. */
final class ColorPickerDialog extends Dialog implements View.OnClickListener {
    /** Dark colours only, so the code stays readable on white. */
    static final int[] COLORS = {Color.BLACK, 0xFFC62828, 0xFF2E7D32, 0xFF1565C0, 0xFF6A1B9A, 0xFF4E342E};
    ColorListener colorListener;
    private final LinearLayout swatches;
    private int chosen;

    interface ColorListener {
        void onColorChosen(int color);
    }

    /** chosen: the index in COLORS picked at first. */
    ColorPickerDialog(Activity activity, byte chosen) {
        super(activity);
        setTitle(R.string.color_title);
        setContentView(R.layout.dialog_color_picker);
        swatches = findViewById(R.id.colorRow);
        for (int color : COLORS) {
            View swatch = new View(activity);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(this);
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        findViewById(R.id.okColorButton).setOnClickListener(this);
        choose(chosen);
    }

    /** The chosen swatch shows in full, the others faded. */
    private void choose(int index) {
        chosen = index;
        for (int i = 0; i < COLORS.length; i++) {
            swatches.getChildAt(i).setAlpha(i == index ? 1f : 0.3f);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.okColorButton) {
            colorListener.onColorChosen(COLORS[chosen]);
            dismiss();
        } else {
            choose(swatches.indexOfChild(view));
        }
    }
}
