package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LoadingView extends LinearLayout {
    public final SpinnerImageView spinner;
    public final LinearLayout container;
    public final TextView messageView;
    public int orientation;
    /**
     * -16777216 is 0xFF000000, opaque black in ARGB.
     */
    public int loadingColor = -16777216;

    public LoadingView(Context context) {
        super(context);
        SharedConfig config = SharedConfig.CONFIG;
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        container.setOrientation(LinearLayout.VERTICAL);
        SpinnerImageView spinnerView = new SpinnerImageView(getContext());
        spinnerView.setImageResource(android.R.drawable.ic_popup_sync);
        spinner = spinnerView;
        container.addView(spinner);
        // -1 is MATCH_PARENT for both width and height.
        LayoutParams params = new LayoutParams(-1, -1);
        addView(container, params);
        messageView = new TextView(getContext());
        // 17 is Gravity.CENTER, which is CENTER_HORIZONTAL (1) | CENTER_VERTICAL (16).
        messageView.setGravity(17);
        container.addView(messageView);
        // INVISIBLE keeps the container's space in the layout, unlike GONE.
        container.setVisibility(View.INVISIBLE);
        Resources resources = context.getResources();
        // Stored so onConfigurationChanged can tell whether the orientation changed.
        orientation = resources.getConfiguration().orientation;
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        int newOrientation = config.orientation;
        // The animation is reset only on an actual orientation change. The stored orientation is
        // updated either way.
        if (this.orientation != newOrientation) {
            Animation spinnerAnimation = spinner.getAnimation();
            if (spinnerAnimation != null) {
                spinnerAnimation.reset();
            }
        }

        this.orientation = newOrientation;
    }

    public void setLoadingColor(int loadingColor) {
        this.loadingColor = loadingColor;
    }
}
