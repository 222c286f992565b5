package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The dialog that explains the permissions before they are asked for.
 */
public final class PermissionAlertDialog extends AlertDialog {
    public PermissionAlertDialog(Context context, String title) {
        super(context);
        // Only the title is set here.
        setTitle(title);
    }
}
