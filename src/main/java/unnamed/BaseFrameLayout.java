/*
 * A FrameLayout base whose constructor always passes a null Context to its superclass.
 */
package unnamed;

import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
    protected BaseFrameLayout() {
        super(null);
    }
}
