package adnetwork;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's banner view: it serves no ad, so it takes no room. It records the
 * calls it gets.
 */
public final class Banner extends View {
    public int loads;
    public boolean resumed;
    public boolean destroyed;

    public Banner(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public void load() {
        loads++;
    }

    public void resume() {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void destroy() {
        destroyed = true;
        resumed = false;
    }
}
