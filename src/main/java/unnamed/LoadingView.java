/*
 * Builds a full-size, centered vertical container that holds a spinner image above a message text
 * and starts invisible. It records the current screen orientation so that a later rotation resets
 * any animation attached to the spinner. The loading color defaults to black and can be replaced
 * through its setter.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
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
    public int loadingColor = Color.BLACK;

    public LoadingView(Context context) {
        super(context);
        SharedConfig config = SharedConfig.CONFIG;
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        container.setOrientation(LinearLayout.VERTICAL);
        spinner = new SpinnerImageView(getContext());
        spinner.setImageResource(android.R.drawable.ic_popup_sync);
        container.addView(spinner);
        // The container fills this view, so its centered gravity places the spinner and the
        // message in the middle.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        messageView = new TextView(getContext());
        messageView.setGravity(Gravity.CENTER);
        container.addView(messageView);
        // INVISIBLE hides the container but keeps its layout space.
        container.setVisibility(View.INVISIBLE);
        // Stored so that onConfigurationChanged can tell an orientation change apart from other
        // configuration changes.
        orientation = context.getResources().getConfiguration().orientation;
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        int newOrientation = config.orientation;
        // Only an orientation change resets the animation; a null animation means none is set on
        // the spinner.
        if (this.orientation != newOrientation) {
            Animation spinnerAnimation = spinner.getAnimation();
            if (spinnerAnimation != null) {
                spinnerAnimation.reset();
            }
        }

        this.orientation = newOrientation;
    }

    public void setLoadingColor(int loadingColor) {
        // This only stores the value.
        this.loadingColor = loadingColor;
    }
}
