/*
 * A dialog preference that lets the user pick an integer between min and max with a seek bar, with
 * the chosen value shown as the summary. The seek bar always runs from 0 to max - min, and each
 * progress change is shifted by min and passed to setValue. setValue refreshes the summary and,
 * once the dialog has been built, the centre label. When showLabels is set, createDialogLayout
 * adds a row under the bar with min on the left, the current value in the centre and max on the
 * right.
 */
package com.dorlavia.android.util.widget.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlavia.android.util.Style;

import unnamed.Messages;
import unnamed.ThreeColumnLayout;

/**
 * This class is used in the PreferenceActivity to manage a seek bar preference setting
 * 
 */
public class SeekBarPreference extends AbstractDialogPreferenceInt implements SeekBar.OnSeekBarChangeListener {
    
    /**
     * When true, the dialog gets a row of min, current and max labels.
     */
    protected boolean showLabels;
    /**
     * Upper bound of the value range; read when the dialog is built, so a change only shows the
     * next time it opens.
     */
    public int max;
    public int min;
    /**
     * Centre label of the open dialog, kept so that setValue can refresh it while the user drags;
     * it stays null until createDialogLayout runs.
     */
    protected TextView currentValueView;
    
    public SeekBarPreference(Context context, String baseKey) {
        super(context, baseKey, 5);
        
        setTitle(Messages.get(baseKey));

        this.max = 10;
        this.min = 0;
        
        showLabels = true;
    }
    
    @Override
    public final void setValue(int value) {
        super.setValue(value);
        
        updateSummary();
        
        // The null check covers calls made before the dialog has ever been shown.
        if (showLabels && currentValueView != null) {
            bindValueLabel(currentValueView);
        }
    }
    
    
    public void bindMinLabel(TextView minLabelView) {
        minLabelView.setText(String.valueOf(min));
    }
    
    public void updateSummary() {
        // Shows pendingValue rather than a stored value, so the summary follows the bar as it
        // moves.
        setSummary(String.valueOf(pendingValue));
    }
    
    public void bindMaxLabel(TextView maxLabelView) {
        maxLabelView.setText(String.valueOf(max));
    }

    /**
     * Create seekbar dialog layout
     */
    @Override
    protected final ViewGroup createDialogLayout() {
        
        ViewGroup dialogLayout = super.createDialogLayout();

        if (showLabels) {

            final ThreeColumnLayout labelRow = new ThreeColumnLayout(getContext());
            labelRow.setPadding(20, 0, 20, 20);

            TextView minTextView = Style.createTextView(getContext());
            bindMinLabel(minTextView);
            labelRow.setLeft(minTextView);

            // Stored in a field so that later setValue calls can reach this label.
            currentValueView = Style.createTextView(getContext());
            currentValueView.setGravity(Gravity.CENTER);

            bindValueLabel(currentValueView);
            labelRow.setCenter(currentValueView);

            TextView maxTextView = Style.createTextView(getContext());
            maxTextView.setText(String.valueOf(max));
            labelRow.setRight(maxTextView);
            
            bindMaxLabel(maxTextView);

            dialogLayout.addView(labelRow);
        }

        return dialogLayout;
    }
    
    public void bindValueLabel(TextView valueLabelView) {
        valueLabelView.setText(String.valueOf(pendingValue));
    }

    /**
     * Create the seekbar view
     */
    @Override
    protected final View createContentView() {

        final SeekBar seekBar = new SeekBar(getContext());
        // The bar works in offsets from min: with min 2 and max 10 it runs from 0 to 8.
        seekBar.setMax(this.max - this.min);

        seekBar.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));

        // Turns the value into an offset: with min 2, a pending value of 5 gives progress 3. The
        // listener is attached only after this, so setting the first position does not call
        // setValue.
        seekBar.setProgress(pendingValue - min);
        seekBar.setOnSeekBarChangeListener(this);

        // Padding is given in pixels.
        seekBar.setPadding(20, 20, 20, 20);

        return seekBar;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The shared style is applied again every time the row view is bound.
        Style.applyStyle(view);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // A null label and listener leave the dialog without a negative button.
        builder.setNegativeButton(null, null);
    }

    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromTouch) {
        // Turns the offset back into a value: with min 2, progress 8 gives setValue(10). This also
        // runs for changes that do not come from touch.
        setValue(this.min + progress);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }
}
