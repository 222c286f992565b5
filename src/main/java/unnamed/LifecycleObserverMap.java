/*
 * Groups an observer's handler methods by the lifecycle event they react to and calls them through
 * reflection. The constructor turns the method-to-event map into an event-to-method-list map and
 * keeps both. dispatchEvent runs one such list against an observer, choosing each call's arguments
 * from the entry's id.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LifecycleObserverMap {
    public final HashMap eventHandlers;
    public final HashMap methodEvents;

    public LifecycleObserverMap(HashMap methodEvents) {
        this.methodEvents = methodEvents;
        this.eventHandlers = new HashMap();
        // Each method key lands in exactly one list, the one for its event; keys sharing an event
        // share a list, in the map's iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) methodEvents.entrySet()) {
            Lifecycle.Event event = (Lifecycle.Event) entry.getValue();
            Map map = this.eventHandlers;
            List list = (List) map.get(event);
            if (list == null) {
                list = new ArrayList();
                map.put(event, list);
            }
            list.add((MethodKey) entry.getKey());
        }
    }

    public static void dispatchEvent(List list, LifecycleOwner lifecycleOwner, Lifecycle.Event event, LifecycleObserverTarget observer) {
        Method method;
        if (list != null) {
            // A null list does nothing, and entries run from last to first.
            for (int size = list.size() - 1; size >= 0; size--) {
                MethodKey methodKey = (MethodKey) list.get(size);
                try {
                    int kind = methodKey.id;
                    // Id 0 calls the method with no arguments, 1 with the owner, and 2 with the
                    // owner and the event; any other id is skipped.
                    if (kind != 0) {
                        if (kind != 1) {
                            if (kind == 2) {
                                method = methodKey.method;
                                method.invoke(observer, lifecycleOwner, event);
                            }
                        } else {
                            method = methodKey.method;
                            method.invoke(observer, lifecycleOwner);
                        }
                    } else {
                        method = methodKey.method;
                        method.invoke(observer);
                    }
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e2) {
                    throw new RuntimeException(e2);
                }
            }
        }
    }
}
