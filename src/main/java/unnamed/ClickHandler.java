package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorlavia.siren.free.Preferences;

/**
 * The top bar's buttons: kind 0 opens the publisher's apps in the store, kind 1 the settings.
 */
public final class ClickHandler implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public ClickHandler(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 opens the settings.
        if (kind == 0) {
            // The link is the store.apps value of app.properties.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.settings.getValue("store.apps"))));
        } else {
            activity.startActivity(new Intent(activity, Preferences.class));
        }
    }
}
