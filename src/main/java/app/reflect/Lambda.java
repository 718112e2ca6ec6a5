/*
 * Stores a fixed arity for a function object and prints it as the subclass's first directly
 * implemented generic interface.
 */
package app.reflect;

import java.io.Serializable;

import kotlin.jvm.internal.FunctionBase;

/**
 * Base for lambdas with a fixed arity; prints the implemented function interface.
 */
public abstract class Lambda implements FunctionBase, Serializable {
    public final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        String renderLambdaToString = getClass().getGenericInterfaces()[0].toString();
        if (renderLambdaToString.startsWith("kotlin.jvm.functions.")) {
            // 21 is the length of "kotlin.jvm.functions.", so
            // "kotlin.jvm.functions.Function1<...>" prints as "Function1<...>".
            renderLambdaToString = renderLambdaToString.substring(21);
        }
        return renderLambdaToString;
    }

}
