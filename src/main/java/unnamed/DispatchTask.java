/*
 * Packs many small deferred jobs into one Runnable. kind picks the job in run, and first and
 * second carry its two operands. The three-argument constructor stores its first argument in
 * second and its second in first, while the four-argument one keeps their order, so a caller must
 * pair the constructor with the casts in run. The jobs include delivering a pending result,
 * opening an overflow popup, delivering a loaded typeface, pushing tracker state to controllers,
 * scheduling work, draining a task queue in batches and running a task for a serial executor.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import kotlin.coroutines.EmptyCoroutineContext;

public final class DispatchTask implements Runnable {
    public final int kind;
    public Object second;
    public final Object first;

    public DispatchTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Kind 5: when run, passes the view and rect to TransitionHelper.getBoundsOnScreen.
     */
    public DispatchTask(TransitionHelper helper, View view, Rect rect) {
        this.kind = 5;
        this.second = view;
        this.first = rect;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ResultCallback callback = (ResultCallback) this.first;
                Object result;
                // Case 0: an ExecutionException is unwrapped to its cause, while other runtime
                // exceptions and errors go through unchanged. onSuccess is called outside the try,
                // so an exception it throws is not sent to onFailure.
                try {
                    result = AsyncUtils.getDone((PendingResult) this.second);
                } catch (RuntimeException e) {
                    callback.onFailure(e);
                    return;
                } catch (ExecutionException e2) {
                    callback.onFailure(e2.getCause());
                    return;
                } catch (Error e3) {
                    callback.onFailure(e3);
                    return;
                }
                callback.onSuccess(result);
                return;
            case 1:
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.first;
                MenuModel menu = presenter.menu;
                if (menu != null && menu.modeCallback != null) {
                    menu.modeCallback.onMenuModeChange(menu);
                }
                View view = presenter.menuView;
                // A null window token means the menu view is not attached, so nothing is shown.
                // openRunnable is cleared either way.
                if (view != null && view.getWindowToken() != null) {
                    OverflowPopup popup = (OverflowPopup) this.second;
                    // A popup that is already showing is only recorded. One without an anchor view
                    // is neither shown nor recorded.
                    if (popup.isShowing()) {
                        presenter.overflowPopup = popup;
                    } else if (popup.anchorView != null) {
                        popup.showPopup(0, 0, false, false);
                        presenter.overflowPopup = popup;
                    }
                }
                presenter.openRunnable = null;
                return;
            case 2:
                TypefaceReceiver receiver = (TypefaceReceiver) ((FontLoadTask) this.second).target;
                if (receiver != null) {
                    receiver.onTypefaceLoaded((Typeface) this.first);
                    return;
                }
                return;
            case 3:
                // Case 3: each controller takes the tracker's current state, then re-dispatches it
                // to its monitor.
                Iterator it = ((ArrayList) this.second).iterator();
                while (it.hasNext()) {
                    ConstraintController controller = (ConstraintController) it.next();
                    controller.state = ((StateTracker) this.first).currentState;
                    controller.dispatch(controller.callback, controller.state);
                }
                return;
            case 4:
                synchronized (((ConstraintTrackingWorker) this.first).e) {
                    if (((ConstraintTrackingWorker) this.first).f) {
                        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.first;
                        RetryResult retryResult = new RetryResult();
                        constraintTrackingWorker.g.i(retryResult);
                    } else {
                        ((ConstraintTrackingWorker) this.first).g.k((PendingResult) this.second);
                    }
                }
                return;
            case 5:
                TransitionHelper.getBoundsOnScreen((View) this.second, (Rect) this.first);
                return;
            case 6:
                ((androidx.fragment.app.f) this.second).a();
                if (Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString((androidx.fragment.app.q) this.first);
                    return;
                }
                return;
            case 7:
                Logger logger = Logger.get();
                int i = DelayedWorkScheduler.logTag;
                // Case 7: hands the stored entry to the scheduler.
                WorkEntry entry = (WorkEntry) this.second;
                logger.debug();
                ((DelayedWorkScheduler) this.first).scheduler.schedule(entry);
                return;
            case 8:
                // Case 8: reports a fixed error with code -1 to the listener for the given ad.
                AdError adError = new AdError(-1,
                        "Can't load Audience Network Dex. Please, check that audience_network.dex is inside of assets folder.");
                ((AdListener) this.second).onError((com.facebook.ads.Ad) this.first, adError);
                return;
            case 9:
                // Case 9: runs up to 16 tasks per turn. Example: with 20 tasks counting the one in
                // second, the first turn runs 16, has already moved the 17th into second and
                // re-dispatches itself. The next turn runs the last 4 and returns once the queue
                // is empty.
                int count = 0;
                TaskQueueDispatcher queue;
                do {
                    try {
                        ((Runnable) this.second).run();
                    } catch (Throwable e4) {
                        // A task that throws is reported to the uncaught handler, and the loop
                        // moves on to the next task.
                        AsyncUtils.handleUncaught(EmptyCoroutineContext.INSTANCE, e4);
                    }
                    queue = (TaskQueueDispatcher) this.first;
                    Runnable next = queue.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.second = next;
                } while (++count < 16);
                // after a batch of tasks, hand the rest back to the dispatcher
                queue.dispatcher.dispatch(queue, this);
                return;
            // Case 10: hands first to the consumer.
            case 10:
                ((ValueConsumer) this.second).accept(this.first);
                return;
            case 11:
                SerialTaskExecutor executor = (SerialTaskExecutor) this.second;
                try {
                    ((Runnable) this.first).run();
                    return;
                } finally {
                    // Runs in finally, so the executor moves on to its next task even when this
                    // one throws.
                    executor.scheduleNext();
                }
            default:
                androidx.fragment.app.g container = (androidx.fragment.app.g) this.first;
                androidx.fragment.app.q operation = (androidx.fragment.app.q) this.second;
                container.b.remove(operation);
                container.c.remove(operation);
                return;
        }
    }

    @Override
    public String toString() {
        // Only kind 0 has a custom form: a description naming this class, with the callback
        // appended as one entry.
        switch (this.kind) {
            case 0:
                DescriptionBuilder builder = new DescriptionBuilder(DispatchTask.class.getSimpleName());
                DescriptionEntry descriptionEntry = new DescriptionEntry(0);
                ((DescriptionEntry) builder.tail).next = descriptionEntry;
                builder.tail = descriptionEntry;
                descriptionEntry.value = (ResultCallback) this.first;
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public DispatchTask(Object obj, Object obj2, int i, boolean z) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
