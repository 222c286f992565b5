package unnamed;

import android.widget.RelativeLayout;

/**
 * Layout parameters shared by the colour picker: wrap content both ways.
 */
public final class LayoutUtils {
    /**
     * One shared instance: any rule added to it reaches every view using it.
     */
    public static final RelativeLayout.LayoutParams defaultParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
}
