/*
 * Creates instances through a reflected factory method, invoked on factoryTarget with the
 * requested class as its only argument. TypeChecks.checkInstantiable returns null for acceptable
 * classes; any other result is a message, and the allocation is refused with an AssertionError
 * that carries it.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends ObjectAllocator {
    public final Object factoryTarget;
    public final Method factoryMethod;

    public ReflectiveAllocator(Method factoryMethod, Object factoryTarget) {
        this.factoryMethod = factoryMethod;
        this.factoryTarget = factoryTarget;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        String problem = TypeChecks.checkInstantiable(cls);
        if (problem == null) {
            return this.factoryMethod.invoke(this.factoryTarget, cls);
        }
        throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(problem));
    }
}
