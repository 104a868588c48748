// Stand-in for androidx.core's AppOpsManagerCompat: app-op checks through the platform AppOpsManager.
package compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

public class AppOps {
    public static int checkOp(Context context, String op, String packageName) {
        AppOpsManager manager = context.getSystemService(AppOpsManager.class);
        return manager.unsafeCheckOpNoThrow(op, Binder.getCallingUid(), packageName);
    }

    public static class Api29 {
        public static AppOpsManager getManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        public static int checkOp(AppOpsManager manager, String op, int uid, String packageName) {
            return manager == null ? AppOpsManager.MODE_IGNORED : manager.unsafeCheckOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
