/*
 * Forwards a dialog's cancellation to the request's dispatchDenied, the same call that
 * PermissionDialogClickListener makes for any button other than the positive one.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * A cancelled permission dialog refuses all its permissions.
 */
public final class PermissionDialogCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionRequestDialog request;
    public final int kind;

    public PermissionDialogCancelListener(PermissionRequestDialog request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        request.dispatchDenied();
    }
}
