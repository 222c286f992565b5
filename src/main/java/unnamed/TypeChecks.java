package unnamed;

import java.lang.reflect.Modifier;

public final class TypeChecks {
    /**
     * Null when cls can be instantiated, else why not: interfaces and abstract classes can't.
     */
    public static String checkInstantiable(Class<?> cls) {
        int modifiers = cls.getModifiers();
        // Checked first because interfaces carry the abstract flag too; the order picks the
        // interface message.
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Interface name: " + cls.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Class name: " + cls.getName();
        }
        // Only these two flags are checked: a class without a usable constructor still gives null.
        return null;
    }
}
