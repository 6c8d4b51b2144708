/*
 * Finds a method by name and argument count through reflection and calls it, turning every lookup
 * or call failure into null.
 */
package app.registry;

import java.lang.reflect.Method;

/**
 * Calls a method on a native view's target by name.
 */
public final class NativeBridge {
    public static final NativeBridge INSTANCE = new NativeBridge();

    /**
     * Calls the target's public method of that name that takes as many arguments; with no target or
     * no such method nothing is called and null is returned.
     */
    public Object callMethod(Object target, String name, Object... args) {
        if (target == null) {
            return null;
        }
        // getMethods lists public methods, inherited ones included, in no fixed order, so between
        // two overloads of the same arity either may be tried; the first match ends the search
        // whether or not its call succeeds.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    // A void method also gives null, just like a miss.
                    return method.invoke(target, args);
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
