/*
 * A thin static wrapper over Context.checkSelfPermission that returns the platform's grant result
 * unchanged.
 */
package unnamed;

import android.content.Context;

public final class ContextPermissions {
    /**
     * 0 when granted, -1 when not.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
