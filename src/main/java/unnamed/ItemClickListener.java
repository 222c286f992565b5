/*
 * Handles clicks on the settings items by kind. Consent and the ad inspector go through
 * ConsentManager. Share, follow and the paid version start intents built from AppConfig values and
 * Messages texts. Any other kind shows an about dialog, and every click is reported as handled.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.dorlavia.siren.free.BuildConfig;

/**
 * The settings items: 0 consent form, 1 ad inspector, 2 share, 3 follow us, 4 paid version,
 * 5 about.
 */
public final class ItemClickListener implements Preference.OnPreferenceClickListener {
    public final Activity activity;
    public final int kind;

    public ItemClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppConfig config = AppConfig.settings;
        // Any kind outside 0 to 4 falls through to the about dialog, not only 5.
        switch (kind) {
            case 0:
                ConsentManager.instance().showConsentForm(activity);
                break;
            case 1:
                ConsentManager.instance().openAdInspector(activity);
                break;
            case 2:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, Messages.get("app.name"));
                // The package name is appended to store.details with no separator, so that value
                // must already end with whatever precedes a package id.
                send.putExtra(Intent.EXTRA_TEXT, Messages.get("share.text") + " " + config.getValue("store.details") + activity.getPackageName());
                // The chooser lets the user pick the sharing app and is titled with the share
                // text.
                activity.startActivity(Intent.createChooser(send, Messages.get("share")));
                break;
            case 3:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getValue("follow.us.page"))));
                break;
            case 4:
                // Builds the link the same way as the share text, with the paid package's id in
                // place of this app's.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getValue("store.details") + config.getValue("package.paid"))));
                break;
            default:
                // The message puts the version name on a second line below the about text, and the
                // OK button only dismisses the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle(Messages.get("app.name"))
                        .setMessage(Messages.get("about.text") + "\n" + BuildConfig.VERSION_NAME)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                break;
        }
        // Returning true marks the click as consumed.
        return true;
    }
}
