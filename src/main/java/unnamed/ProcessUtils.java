/*
 * Finds the current process name and checks it against the application's configured process name.
 * getProcessName uses the platform call on Android P and later. Below that it asks
 * ActivityThread.currentProcessName through reflection, then scans the running app processes for
 * this pid, and it may return null when both fail.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class ProcessUtils {
	static {
		Logger.forTag("ProcessUtils");
	}

	public static boolean isMainProcess(Context context, ProcessListener listener) {
		String processName = getProcessName(context);
		Objects.requireNonNull(listener);

		if (!TextUtils.isEmpty(null)) {
			return TextUtils.equals(processName, null);
		} else {
			// A null process name never equals a non-null configured name, so an unresolved name
			// reports not-main.
			return TextUtils.equals(processName, context.getApplicationInfo().processName);
		}
	}

	static String getProcessName(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			return Application.getProcessName();
		}

		String processName = null;

		// Using reflection since ActivityThread is an internal API
		try {
			// Passing false for initialize loads the class without running its static
			// initializers.
			final Class<?> activityThread = Class.forName("android.app.ActivityThread", false, ProcessUtils.class.getClassLoader());
			final Method getProcessName = activityThread.getDeclaredMethod("currentProcessName", (Class<?>[]) null);
			getProcessName.setAccessible(true);
			final Object result = getProcessName.invoke(null, (Object[]) null);
			if (result instanceof String) {
				processName = (String) result;
			}
		}
		catch (Throwable e) {
			// Any failure here, reflective or not, is only logged; the pid scan below then gets
			// its chance.
			Logger.getInstance().error(e);
		}
		if (processName == null) {
			// Fall back to finding this pid among the running app processes
			final int pid = android.os.Process.myPid();
			final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			if (manager != null) {
				final List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
				if (processes != null && !processes.isEmpty()) {
					for (ActivityManager.RunningAppProcessInfo process : processes) {
						if (process.pid == pid) {
							processName = process.processName;
							break;
						}
					}
				}
			}
		}
		return processName;
	}
}
