package app.reflect;

import java.io.Serializable;

import app.reflection.CallableElement;

/**
 * Serializable reference to a callable: its bound receiver, owner class, name and signature.
 */
public abstract class CallableReference implements CallableElement, Serializable {
    /**
     * Transient, so it is not serialized and is null after deserialization.
     */
    public transient CallableElement reflected;

    public final Object receiver;

    public final Class owner;

    public final String name;

    public final String signature;

    public final boolean isTopLevel;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    /**
     * Wraps the owner class, or returns null when there is none.
     */
    public final DeclarationContainer getReflected() {
        Class owner = this.owner;
        if (owner == null) {
            return null;
        } else if (isTopLevel) {
            return new ClassReference(owner);
        } else {
            return new MemberOwnerReference(owner);
        }
    }

}
