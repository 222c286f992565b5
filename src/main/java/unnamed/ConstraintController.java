/*
 * Tracks which work entries depend on one kind of tracked state and reports that state to a
 * monitor. setConstraints keeps the ids of accepted entries and joins or leaves the shared
 * StateTracker listener set. dispatch turns the current state into results for those ids and sends
 * them to the monitor. Subclasses decide which entries apply and how a state value is judged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ConstraintController {
    public final StateTracker constraintTracker;
    public ConstraintsMonitor callback;
    public Object state;
    /**
     * Ids of the entries accepted by the last setConstraints call. When empty, dispatch does
     * nothing.
     */
    public final ArrayList workSpecIds = new ArrayList();

    public ConstraintController(StateTracker tracker) {
        this.constraintTracker = tracker;
    }

    public final void setConstraints(Collection collection) {
        // The list is rebuilt from scratch on each call, so entries missing from the new
        // collection are dropped.
        this.workSpecIds.clear();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            WorkEntry entry = (WorkEntry) it.next();
            if (accepts(entry)) {
                this.workSpecIds.add(entry.id);
            }
        }
        if (this.workSpecIds.isEmpty()) {
            this.constraintTracker.removeListener(this);
        } else {
            StateTracker tracker = this.constraintTracker;
            // Under the tracker's lock, and only when add reports a new listener, the first
            // listener reads the initial state and starts tracking. The controller then takes the
            // tracker's current state.
            synchronized (tracker.lock) {
                if (tracker.listeners.add(this)) {
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.readInitialState();
                        String simpleName = tracker.getClass().getSimpleName();
                        Logger logger = Logger.get();
                        int i = StateTracker.logTag;
                        String.format("%s: initial state = %s", simpleName, tracker.currentState);
                        logger.debug();
                        tracker.startTracking();
                    }
                    this.state = tracker.currentState;
                    dispatch(this.callback, this.state);
                }
            }
        }
        // Runs on every call, including the empty case, where dispatch returns at once.
        dispatch(this.callback, this.state);
    }

    public abstract boolean accepts(WorkEntry entry);

    public abstract boolean isSatisfiedBy(Object obj);

    /**
     * Returns with no ids or no monitor. For a non-null state that isSatisfiedBy rejects, it asks
     * the monitor, under the monitor's lock, which ids have all constraints met and passes that
     * list to the listener if one is set. Otherwise it passes all ids to onConstraintNotMet.
     */
    public final void dispatch(ConstraintsMonitor monitor, Object obj) {
        if (!this.workSpecIds.isEmpty()) {
            if (monitor == null) {
                return;
            }
            if (obj != null && !isSatisfiedBy(obj)) {
                ArrayList ids = this.workSpecIds;
                synchronized (monitor.lock) {
                    ArrayList metIds = new ArrayList();
                    for (String str : (ArrayList<String>) ids) {
                        if (monitor.areAllConstraintsMet(str)) {
                            Logger logger = Logger.get();
                            int i = ConstraintsMonitor.logTag;
                            logger.debug();
                            metIds.add(str);
                        }
                    }
                    ConstraintsListener listener = monitor.listener;
                    if (listener != null) {
                        listener.onAllConstraintsMet(metIds);
                    }
                }
                return;
            }
            monitor.onConstraintNotMet(this.workSpecIds);
        }
    }
}
