/*
 * Supplies an identifier and a refresh action, both run as Tasks on the given executor through
 * ValueProviderTask, with mode 0 for the lookup and mode 1 for the refresh. On API 24 and up,
 * while the device user is still locked, neither call schedules work: getIdentifier completes at
 * once with an empty string, and refresh returns without doing anything.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

public final class AsyncValueProvider implements IdentifierSource, Refreshable {

    public final SettingsProvider settings;

    public final Executor executor;

    public final ValueStore store;

    public final Set signals;

    public final Context context;

    public AsyncValueProvider(
            Context context,
            String firebaseNamespace,
            Set signals,
            SettingsProvider settings,
            Executor executor) {
        this.store = new ValueStore(context, firebaseNamespace, 1);
        this.signals = signals;
        this.executor = executor;
        this.settings = settings;
        this.context = context;
    }

    public Task getIdentifier() {
        // 设备用户尚未解锁时直接返回空结果
        if (Build.VERSION.SDK_INT >= 24 && !UserState.isUnlocked(this.context))
            return Tasks.forResult("");
        ValueProviderTask identifiersCallable = new ValueProviderTask(this, 0);
        return Tasks.call(this.executor, identifiersCallable);
    }

    public void refresh() {
        // With no registered signals, refresh schedules nothing. Here and below the task is
        // discarded and refresh returns void, so a caller cannot observe when or how the refresh
        // ends.
        if (this.signals.size() <= 0) {
            Tasks.forResult(null);
            return;
        }
        if (Build.VERSION.SDK_INT >= 24 && !UserState.isUnlocked(this.context)) {
            Tasks.forResult(null);
            return;
        }
        ValueProviderTask identifiersCallable = new ValueProviderTask(this, 1);
        Tasks.call(this.executor, identifiersCallable);
    }

}
