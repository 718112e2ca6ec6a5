/*
 * Wraps a Java Class as a DeclarationContainer whose equality and hash depend only on that class,
 * and whose text form adds a note that Kotlin reflection is not available.
 */
package app.reflect;

import kotlin.jvm.internal.Intrinsics;

public final class ClassReference implements DeclarationContainer {

    public final Class jClass;

    public ClassReference(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ClassReference && Intrinsics.areEqual(this.jClass, ((ClassReference) obj).jClass);
    }

    @Override
    public final int hashCode() {
        // jClass must be non-null here, since hashCode is called on it directly.
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
