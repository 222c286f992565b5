/*
 * Unit tests for a set of small helpers: fade levels over time, a key tree, array range copies, an
 * instance allocator and type checks, value classes used as keys, lifecycle method dispatch, an
 * epicentre callback and the main process check. Each test builds its subject directly with chosen
 * fields or arguments and compares the results with hand-computed values. The nested Observer and
 * Made classes are targets for the reflective parts.
 */
package unnamed;

import android.graphics.Rect;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UnnamedTest {

    /**
     * Its private methods are called by reflection during dispatch, and each records its name,
     * plus the event when it is given one, so the order of calls can be checked.
     */
    static class Observer implements LifecycleObserverTarget {
        final List<String> calls = new ArrayList<>();

        private void none() { calls.add("none"); }
        private void owner(LifecycleOwner source) { calls.add("owner"); }
        private void both(LifecycleOwner source, Lifecycle.Event event) { calls.add("both " + event); }
        /**
         * Throws so the dispatch failure path can be checked.
         */
        private void broken() { throw new IllegalStateException("boom"); }
    }

    static class Made {
        /**
         * The initializer value 7 shows whether a constructor ran; an instance allocated without
         * one has 0.
         */
        int n = 7;
    }

    // The level ramps to 0.5 over the fade-in, then in the hold rises from 1 - holdLevel to 1.
    @Test
    public void fadeAnimationLevels() {
        FadeAnimation fade = new FadeAnimation();
        fade.startTime = 1000;
        fade.fadeInDuration = 100;
        // -1 leaves out the hold phase, so the level follows the fade-in ramp only.
        fade.holdStartTime = -1;
        assertEquals(0f, fade.levelAt(999), 0f);
        // 50 ms into a 100 ms fade-in is half of the 0.5 ramp: 0.5 times 50/100 gives 0.25.
        assertEquals(0.25f, fade.levelAt(1050), 1e-6f);
        assertEquals(0.5f, fade.levelAt(9000), 0f);
        fade.holdStartTime = 2000;
        fade.holdDuration = 100;
        fade.holdLevel = 0.4f;
        // At the hold start the level is 1 - 0.4 = 0.6; halfway through the 100 ms hold it is 0.6
        // + 0.4 * 0.5 = 0.8, and after the hold it stays at 1.
        assertEquals(0.6f, fade.levelAt(2000), 1e-6f);
        assertEquals(0.8f, fade.levelAt(2050), 1e-6f);
        assertEquals(1f, fade.levelAt(9000), 1e-6f);
    }

    // insert descends one node per key, creating missing ones, and stores the entry at the last key.
    @Test
    public void sparseTreeInsert() {
        SparseTree root = new SparseTree(2);
        // A key sequence maps an index to a key; these two share the prefix 3, 7.
        KeySequence longer = i -> new int[] {3, 7, 9}[i];
        KeySequence shorter = i -> new int[] {3, 7}[i];
        // The last argument is the index of the final key, inclusive: 2 reaches key 9 for longer,
        // and 1 stops at key 7 for shorter.
        root.insert(longer, 0, 2);
        root.insert(shorter, 0, 1);
        SparseTree three = (SparseTree) root.children.get(3);
        SparseTree seven = (SparseTree) three.children.get(7);
        // The shared prefix reuses nodes, so the root still has a single child.
        assertEquals(1, root.children.size());
        // An inner node on the way to a deeper entry keeps no value.
        assertNull(three.value);
        assertSame(shorter, seven.value);
        assertSame(longer, ((SparseTree) seven.children.get(9)).value);
    }

    // Ranges are end-exclusive; copyObjectRangeAt lands at 0 and mask bit 4 resets the start to 0.
    @Test
    public void arrayRangeCopy() {
        int[] ints = new int[5];
        // Source indexes 2 up to 5 exclusive, values 2, 3 and 4, land in the target from index 1;
        // target indexes 0 and 4 stay 0.
        ArrayRangeCopy.copyIntRange(1, 2, 5, new int[] {0, 1, 2, 3, 4}, ints);
        assertArrayEquals(new int[] {0, 2, 3, 4, 0}, ints);
        Object[] source = {"a", "b", "c", "d"};
        Object[] target = new Object[4];
        // Source index 2 up to 3 exclusive, just c, lands at target index 0.
        ArrayRangeCopy.copyObjectRangeAt(source, 2, target, 3, 0);
        assertArrayEquals(new Object[] {"c", null, null, null}, target);
        // Mask bit 4 moves the start from 2 to 0, so a and b from indexes 0 and 1 overwrite the c
        // copied before.
        ArrayRangeCopy.copyObjectRangeAt(source, 2, target, 2, 4);
        assertArrayEquals(new Object[] {"a", "b", null, null}, target);
    }

    // The allocator makes instances through its factory; interfaces and abstract classes are refused.
    @Test
    public void reflectiveAllocatorAndTypeChecks() throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        // The allocator receives allocateInstance together with the Unsafe instance it is invoked
        // on.
        ReflectiveAllocator allocator = new ReflectiveAllocator(unsafeClass.getMethod("allocateInstance", Class.class), field.get(null));
        // allocateInstance runs no constructor, so the field keeps 0 rather than 7.
        assertEquals(0, ((Made) allocator.newInstance(Made.class)).n);
        try {
            // An interface is refused with an AssertionError whose message ends with the
            // interface's name.
            allocator.newInstance(Runnable.class);
            fail();
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().endsWith("Interface name: java.lang.Runnable"));
        }
        // checkInstantiable reports an abstract class through a returned message instead of
        // throwing.
        assertTrue(TypeChecks.checkInstantiable(java.util.AbstractList.class).startsWith("Abstract classes"));
    }

    // Option, UriFlagPair and MethodKey are equal, with equal hashes, exactly when their fields say so.
    @Test
    public void valueEquality() throws Exception {
        Option option = new Option(String.class, "a");
        assertEquals(option, new Option(String.class, "a"));
        assertEquals(option.hashCode(), new Option(String.class, "a").hashCode());
        assertNotEquals(option, new Option(String.class, "b"));
        assertNotEquals(option, new Option(Integer.class, "a"));

        UriFlagPair pair = new UriFlagPair(Uri.parse("content://x/1"), true);
        assertEquals(pair, new UriFlagPair(Uri.parse("content://x/1"), true));
        assertEquals(pair.hashCode(), new UriFlagPair(Uri.parse("content://x/1"), true).hashCode());
        assertNotEquals(pair, new UriFlagPair(pair.uri, false));
        assertNotEquals(pair, new UriFlagPair(Uri.parse("content://x/2"), true));

        MethodKey waitNone = new MethodKey(1, Object.class.getMethod("wait"));
        MethodKey waitLong = new MethodKey(1, Object.class.getMethod("wait", long.class));
        // Keys with the same id and method name are equal even though their parameter lists
        // differ.
        assertEquals(waitNone, waitLong);
        assertEquals(waitNone.hashCode(), waitLong.hashCode());
        assertNotEquals(waitNone, new MethodKey(2, Object.class.getMethod("wait")));
        assertNotEquals(waitNone, new MethodKey(1, Object.class.getMethod("notify")));
    }

    // Methods are grouped by event; dispatch runs them last to first as their id says, stops at a failure.
    @Test
    public void lifecycleObserverMapDispatch() throws Exception {
        // The id chooses the arguments passed: 0 none, 1 the owner, 2 the owner and the event.
        MethodKey none = new MethodKey(0, Observer.class.getDeclaredMethod("none"));
        MethodKey owner = new MethodKey(1, Observer.class.getDeclaredMethod("owner", LifecycleOwner.class));
        MethodKey both = new MethodKey(2, Observer.class.getDeclaredMethod("both", LifecycleOwner.class, Lifecycle.Event.class));
        // Id 3 matches none of these shapes, and dispatch skips this key without error.
        MethodKey unknown = new MethodKey(3, Observer.class.getDeclaredMethod("none"));
        HashMap<MethodKey, Lifecycle.Event> events = new HashMap<>();
        events.put(none, Lifecycle.Event.ON_START);
        events.put(owner, Lifecycle.Event.ON_START);
        events.put(both, Lifecycle.Event.ON_STOP);
        LifecycleObserverMap map = new LifecycleObserverMap(events);
        // Two keys are mapped to ON_START, so that event's handler list has two entries.
        assertEquals(2, ((List<?>) map.eventHandlers.get(Lifecycle.Event.ON_START)).size());

        Observer observer = new Observer();
        LifecycleOwner source = () -> null;
        // The list is run from its end: both, then owner, then none; both receives the dispatched
        // event.
        LifecycleObserverMap.dispatchEvent(Arrays.asList(none, owner, both, unknown), source, Lifecycle.Event.ON_START, observer);
        assertEquals(Arrays.asList("both ON_START", "owner", "none"), observer.calls);
        // A null list is accepted and nothing is called.
        LifecycleObserverMap.dispatchEvent(null, source, Lifecycle.Event.ON_START, observer);

        observer.calls.clear();
        try {
            // broken is last, so it runs first, and its failure, wrapped in a RuntimeException,
            // stops dispatch before none is called.
            LifecycleObserverMap.dispatchEvent(Arrays.asList(none, new MethodKey(0, Observer.class.getDeclaredMethod("broken"))), source, Lifecycle.Event.ON_START, observer);
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof IllegalStateException);
        }
        assertTrue(observer.calls.isEmpty());
    }

    // Kind 0 hands out its rect as it is; other kinds give null for a missing or empty rect.
    @Test
    public void epicenterRect() {
        Rect empty = new Rect();
        Rect full = new Rect(0, 0, 4, 4);
        // Kind 0 returns the same rect even when it is empty.
        assertSame(empty, new EpicenterRectCallback(0, empty).onGetEpicenter(null));
        // Any other kind returns null for an empty or null rect and returns the rect itself
        // otherwise.
        assertNull(new EpicenterRectCallback(1, empty).onGetEpicenter(null));
        assertNull(new EpicenterRectCallback(1, null).onGetEpicenter(null));
        assertSame(full, new EpicenterRectCallback(1, full).onGetEpicenter(null));
    }

    // The app's own process is its main process; a null listener is refused.
    @Test
    public void processUtilsMainProcess() {
        // The application runs in its own main process here; the listener overrides nothing.
        assertTrue(ProcessUtils.isMainProcess(RuntimeEnvironment.getApplication(), new ProcessListener() {}));
        try {
            ProcessUtils.isMainProcess(RuntimeEnvironment.getApplication(), null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
