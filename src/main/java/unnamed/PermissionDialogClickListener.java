package unnamed;

import android.content.DialogInterface;

/**
 * The permission dialog's buttons: the positive one asks the platform for the permissions, the
 * other refuses them all.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final PermissionRequestDialog request;
    public final int kind;

    public PermissionDialogClickListener(PermissionRequestDialog request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The negative and neutral buttons both refuse.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Stored under the request code before asking, so the platform's result can reach this
            // callback.
            PermissionManager.callbacks.put(request.requestCode, request.callback);
            PermissionRequester.requestPermissions(request.host,
                    (String[]) request.deniedPermissions.toArray(new String[0]), request.requestCode);
        } else {
            request.dispatchDenied();
        }
    }
}
