/*
 * Static wrapper that returns the platform's grant result for one permission.
 */
package permissioncheck;

import android.content.Context;

public final class PermissionHelper {

    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
