package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of a left view, a centre view that takes the free width and the full height, and a right
 * view, whatever order they are set in.
 */
public class ThreeColumnLayout extends LinearLayout {
    public View left;
    public View center;
    public View right;

    public ThreeColumnLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // No baseline alignment, so children line up by gravity alone.
        setBaselineAligned(false);
    }

    public final void setLeft(View view) {
        replace(left, view, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        left = view;
    }

    public final void setCenter(View view) {
        // The index counts the columns before it, so the centre sits after left when left is set,
        // whatever the setters' order.
        replace(center, view, left != null ? 1 : 0, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        center = view;
    }

    public final void setRight(View view) {
        // After left and centre, whichever are set: with only left set, right goes to index 1.
        replace(right, view, (left != null ? 1 : 0) + (center != null ? 1 : 0), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        right = view;
    }

    /**
     * The old view is removed first, so the index counts only the other columns; view must not be
     * null, addView refuses it.
     */
    private void replace(View old, View view, int index, LayoutParams params) {
        if (old != null) {
            removeView(old);
        }
        addView(view, index, params);
    }
}
