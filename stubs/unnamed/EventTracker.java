package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the analytics event tracker, which can't be had here: it records the events it is
 * given, as "category: name".
 */
public final class EventTracker {
    public static final EventTracker instance = new EventTracker();

    public final ArrayList<String> events = new ArrayList<>();

    public void track(String category, String name) {
        events.add(category + ": " + name);
    }
}
