/*
 * Two parallel arrays of equal length, both empty (all null) on creation.
 */
package app.slots;

import core.Host;

import slot.Slot;

public final class Slots {
    public final Object[] items;
    public final Slot[] holders;

    public Slots(Host host, int count) {
        items = new Object[count];
        holders = new Slot[count];
    }
}
