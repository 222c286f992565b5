/*
 * Keys a reflective method by an int id plus the method's name, and makes the method accessible on
 * construction. Equality and hash ignore parameter types, so overloads that share a name and an id
 * are equal.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int id;
    public final Method method;

    public MethodKey(int id, Method method) {
        this.id = id;
        this.method = method;
        method.setAccessible(true);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodKey)) {
            return false;
        }
        MethodKey other = (MethodKey) obj;
        return this.id == other.id && this.method.getName().equals(other.method.getName());
    }

    public final int hashCode() {
        return this.method.getName().hashCode() + (this.id * 31);
    }
}
