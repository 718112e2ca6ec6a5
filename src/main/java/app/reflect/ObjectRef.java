package app.reflect;

import java.io.Serializable;

/**
 * Mutable holder for a captured object; prints the held value.
 */
public final class ObjectRef implements Serializable {
    public Object element;

    @Override
    public final String toString() {
        // Prints "null" while element is unset.
        return String.valueOf(element);
    }
}
