/*
 * Static helpers with several uses. One checks a permission together with its app op for this
 * process. Others wrap futures, callables or async sources into Stage objects, attach a logging
 * callback to a future, and convert between SizeEntry lists and SizeConfig.
 */
package util.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import callbacks.ListenerRunnable;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import compat.AppOps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import sizing.SlotSize;

import vendor.AsyncSource;
import vendor.LoggingCallback;
import vendor.SizeConfig;
import vendor.SizeEntry;
import vendor.SourceCallable;
import vendor.Stage;
import vendor.StageKey;

public final class PermissionUtils {

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    public static int checkPermissionOp(Context context, String permission) {
        int callingPid = android.os.Process.myPid();
        int callingUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int permissionResult = context.checkPermission(permission, callingPid, callingUid);
        // -1 is the platform's denied result, so the app op is not checked at all.
        if (permissionResult == -1) {
            return -1;
        }
        // Before API 23 there is no app-op lookup, so a granted permission returns 0.
        String op = Build.VERSION.SDK_INT >= 23 ? AppOpsManager.permissionToOp(permission) : null;
        if (op == null) {
            return 0;
        }
        String targetPackage;
        if (packageName != null) {
            targetPackage = packageName;
        } else {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(callingUid);
            // Without a package name and with no package for this uid, the check returns -1.
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            targetPackage = packagesForUid[0];
        }
        // callingUid is this process's uid, so isSelf comes down to whether the target package is
        // the context's own package.
        boolean isSelf = android.os.Process.myUid() == callingUid && Objects.equals(context.getPackageName(), targetPackage);
        int mode;
        // On API 29 and later, when the check is about this app's own package, the op is checked
        // through the AppOps.Api29 helpers. Other cases use AppOps.checkOp.
        if (isSelf && Build.VERSION.SDK_INT >= 29) {
            AppOpsManager appOpsManager = AppOps.Api29.getManager(context);
            mode = AppOps.Api29.checkOp(appOpsManager, op, Binder.getCallingUid(), targetPackage);
            // The second check runs only when the first one allows the op, so both must allow it.
            if (mode == 0) {
                mode = AppOps.Api29.checkOp(appOpsManager, op, callingUid, AppOps.Api29.getOpPackageName(context));
            }
        } else {
            mode = AppOps.checkOp(context, op, targetPackage);
        }
        // 0 is AppOpsManager's allowed mode. Every other mode, including the default mode, becomes
        // -2.
        return mode == 0 ? 0 : -2;
    }

    /**
     * Wraps an existing future in a Stage with the given key and input, StageKey.DEFAULT and an
     * empty list.
     */
    public static final <O> Stage createTask(ListenableFuture<O> future, Object input, StageKey stageKey) {
        return new Stage(stageKey, input, StageKey.DEFAULT, Collections.emptyList(), future);
    }

    // Attaches a callback that reports the given message when the future completes.
    public static void reportError(ListenableFuture<?> future, String message) {
        LoggingCallback callback = new LoggingCallback(message);
        Executor executor = MoreExecutors.directExecutor();
        // directExecutor runs the listener on the thread that completes the future, or right away
        // if the future is already done.
        future.addListener(new ListenerRunnable(future, callback), executor);
    }

    public static SizeConfig toSizeConfig(Context context, List<SizeEntry> list) {
        ArrayList arrayList = new ArrayList();
        for (SizeEntry entry : list) {
            // A flexible entry becomes SlotSize.FLEXIBLE and its width and height are ignored. The
            // output keeps the list's order, and an empty list gives an empty array.
            if (entry.flexible) {
                arrayList.add(SlotSize.FLEXIBLE);
            } else {
                arrayList.add(new SlotSize(entry.width, entry.height));
            }
        }
        return new SizeConfig(context, (SlotSize[]) arrayList.toArray(new SlotSize[arrayList.size()]));
    }

    public static final <O> Stage createTaskFromCallable(Callable<O> callable, ListeningExecutorService executor, Object input, StageKey stageKey) {
        // The callable is submitted at once, so it may start running before the Stage is returned.
        return new Stage(stageKey, input, StageKey.DEFAULT, Collections.emptyList(), executor.submit(callable));
    }

    public static SizeEntry toSizeEntry(SizeConfig config) {
        if (config.flexible) {
            // A flexible config becomes an entry with width -3, height 0 and the flexible flag
            // set. Otherwise the config's width and height are copied.
            return new SizeEntry(-3, 0, true);
        }
        return new SizeEntry(config.width, config.height, false);
    }

    public static final Stage createTaskFromSource(AsyncSource source, ListeningExecutorService executor, Object input, StageKey stageKey) {
        // The source is wrapped in a SourceCallable and then submitted like any other callable.
        return createTaskFromCallable(new SourceCallable(source), executor, input, stageKey);
    }
}
