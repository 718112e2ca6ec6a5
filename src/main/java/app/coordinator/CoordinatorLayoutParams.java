/*
 * Layout parameters for children of a CoordinatorLayout, holding anchor, keyline, gravity, dodge
 * and inset settings plus an optional CoordinatorBehavior. Every constructor sets the same
 * defaults: gravity, keyline and flags 0, anchorIdValue and resId -1, and a fresh tempRect. Only
 * the XML constructor also reads styled attributes and may create a behavior by reflection,
 * caching constructors per thread in CoordinatorLayout.sConstructors. A behavior created that way
 * is handed these params through onAttachedToLayoutParams after the attributes are recycled.
 */
package app.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import text.StringUtils;

import styleable.CoordinatorAttrs;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public int anchorId;
    public View anchorView;
    public int dodgeFlags;
    public int insetEdge;
    public boolean insetTop, insetRight, insetLeft;
    public View dodgeView;
    /**
     * Allocated once per params object and never reassigned, so every constructor must create it.
     */
    public final Rect tempRect;
    public int keyline;
    public CoordinatorBehavior behavior;
    public boolean hasBehavior;
    public int anchorGravity;
    public int resId;
    public int anchorIdValue;
    public int gravity;

    public CoordinatorLayoutParams() {
        super(-2, -2);
        this.hasBehavior = false;
        this.gravity = 0;
        this.keyline = 0;
        this.anchorIdValue = -1;
        this.resId = -1;
        this.dodgeFlags = 0;
        this.insetEdge = 0;
        this.tempRect = new Rect();
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.hasBehavior = false;
        this.gravity = 0;
        this.keyline = 0;
        this.anchorIdValue = -1;
        this.resId = -1;
        this.dodgeFlags = 0;
        this.insetEdge = 0;
        this.tempRect = new Rect();
        // The indices read below are positions in CoordinatorAttrs.attrs, so reordering that array
        // changes which value lands in which field.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, CoordinatorAttrs.attrs);
        this.gravity = obtainStyledAttributes.getInteger(0, 0);
        this.resId = obtainStyledAttributes.getResourceId(1, -1);
        this.keyline = obtainStyledAttributes.getInteger(2, 0);
        this.anchorIdValue = obtainStyledAttributes.getInteger(6, -1);
        this.dodgeFlags = obtainStyledAttributes.getInt(5, 0);
        this.insetEdge = obtainStyledAttributes.getInt(4, 0);
        boolean hasValue = obtainStyledAttributes.hasValue(3);
        // hasBehavior becomes true whenever index 3 holds any value, even one whose string is
        // empty and so creates no behavior.
        this.hasBehavior = hasValue;
        String string = hasValue ? obtainStyledAttributes.getString(3) : null;
        CoordinatorBehavior coordinatorBehavior = null;
        if (!TextUtils.isEmpty(string)) {
            // Relative names are resolved against the app package or the widget package
            String string2 = string.startsWith(".") ? context.getPackageName() + string : (string.indexOf('.') >= 0 || TextUtils.isEmpty(CoordinatorLayout.WIDGET_PACKAGE_NAME)) ? string : CoordinatorLayout.WIDGET_PACKAGE_NAME + '.' + string;
            // Worked name cases: ".Foo" in app package p becomes p + ".Foo"; "a.Foo" is used as
            // written; "Foo" becomes WIDGET_PACKAGE_NAME + ".Foo" when that package name is
            // non-empty.
            try {
                // Each thread keeps its own name-to-constructor map, created on first use, so
                // lookups need no locking and a class is looked up at most once per thread.
                ThreadLocal threadLocal = CoordinatorLayout.sConstructors;
                Map map = (Map) threadLocal.get();
                if (map == null) {
                    map = new HashMap();
                    threadLocal.set(map);
                }
                Constructor constructor = (Constructor) map.get(string2);
                if (constructor == null) {
                    // Passing false to Class.forName loads the class without running its static
                    // initializer; the constructor found through CONSTRUCTOR_PARAMS is later
                    // invoked with the context and attribute set.
                    Constructor constructor2 = Class.forName(string2, false, context.getClassLoader()).getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                    constructor2.setAccessible(true);
                    map.put(string2, constructor2);
                    constructor = constructor2;
                }
                coordinatorBehavior = (CoordinatorBehavior) constructor.newInstance(context, attributeSet);
            } catch (Exception e) {
                // Any failure is rethrown unchecked with the full class name, so inflating the
                // view stops; this covers a missing class, no matching public constructor, a
                // constructor that throws, or a failed cast to CoordinatorBehavior.
                throw new RuntimeException(StringUtils.concat("Could not inflate Behavior subclass ", string2), e);
            }
        }
        this.behavior = coordinatorBehavior;
        // Releases the TypedArray; no attribute may be read from it after this call.
        obtainStyledAttributes.recycle();
        CoordinatorBehavior coordinatorBehavior2 = this.behavior;
        if (coordinatorBehavior2 != null) {
            coordinatorBehavior2.onAttachedToLayoutParams(this);
        }
    }

    /**
     * Only what the MarginLayoutParams superclass copies comes from the source; the fields
     * declared here start at their defaults, with no behavior.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams coordinatorLayoutParams) {
        super(coordinatorLayoutParams);
        this.hasBehavior = false;
        this.gravity = 0;
        this.keyline = 0;
        this.anchorIdValue = -1;
        this.resId = -1;
        this.dodgeFlags = 0;
        this.insetEdge = 0;
        this.tempRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.hasBehavior = false;
        this.gravity = 0;
        this.keyline = 0;
        this.anchorIdValue = -1;
        this.resId = -1;
        this.dodgeFlags = 0;
        this.insetEdge = 0;
        this.tempRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.hasBehavior = false;
        this.gravity = 0;
        this.keyline = 0;
        this.anchorIdValue = -1;
        this.resId = -1;
        this.dodgeFlags = 0;
        this.insetEdge = 0;
        this.tempRect = new Rect();
    }

    /**
     * Index 0 maps to insetTop and 1 to insetRight; every other value returns false.
     */
    public final boolean isInsetAt(int i) {
        switch (i) {
            case 0:
                return this.insetTop;
            case 1:
                return this.insetRight;
            default:
                return false;
        }
    }
}
