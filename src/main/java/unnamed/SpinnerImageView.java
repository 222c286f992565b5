package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image of a loading spinner.
 */
public final class SpinnerImageView extends ImageView {
    /**
     * No AttributeSet constructor, so the view can be made only in code, not inflated from XML.
     */
    public SpinnerImageView(Context context) {
        super(context);
    }
}
