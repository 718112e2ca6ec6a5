/*
 * Maps int keys to objects using two parallel arrays kept sorted by key, so lookups run
 * PathMath.binarySearch over the first size entries. put appends in place when the key is above
 * the last stored key, and otherwise hands off to insert. insert overwrites an existing key,
 * reuses a TOMBSTONE slot or shifts entries right. Both growth paths size the arrays the same way,
 * and get treats a TOMBSTONE value as absent.
 */
package collections;

public final class SparseIntMap implements Cloneable {
    /**
     * Sentinel marking a slot as vacant; get skips it and insert may reuse its slot for a new key.
     */
    public static final Object TOMBSTONE = new Object();

    public int size;
    public int[] keys;
    public Object[] values;

    public SparseIntMap() {
        int bits = 4;
        // Finds the smallest (1 << bits) - 12 that reaches 40: 4 and 20 are too small and 52 fits,
        // so the arrays start with 52 / 4 = 13 slots.
        while (bits < 32 && 40 > (1 << bits) - 12) {
            ++bits;
        }
        int capacity = bits < 32 ? (1 << bits) - 12 : 40;
        capacity /= 4;
        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }

    public final void put(int key, Object value) {
        // A key not above the current last key could belong mid-array or already exist, so only
        // strictly larger keys take the append path.
        if (this.size != 0 && key <= this.keys[this.size - 1]) {
            this.insert(key, value);
            return;
        }
        if (this.size >= this.keys.length) {
            // Growth picks the smallest (1 << bits) - 12 that is at least four times the new size,
            // then divides by four; at size 13 the target 56 rounds up to 116, giving 29 slots.
            int newCapacity = (this.size + 1) * 4;
            int bits = 4;
            while (bits < 32) {
                if (newCapacity <= (1 << bits) - 12) {
                    newCapacity = (1 << bits) - 12;
                    break;
                }
                ++bits;
            }
            int newLength = newCapacity / 4;
            int[] newKeys = new int[newLength];
            Object[] newValues = new Object[newLength];
            int[] oldKeys = this.keys;
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.values;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        this.keys[this.size] = key;
        this.values[this.size++] = value;
    }

    @Override
    public final SparseIntMap clone() {
        try {
            SparseIntMap sparseIntMap = (SparseIntMap) super.clone();
            // The arrays are copied so that puts on either map do not disturb the other; the
            // stored values themselves are shared.
            sparseIntMap.keys = (int[])this.keys.clone();
            sparseIntMap.values = (Object[])this.values.clone();
            return sparseIntMap;
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw new AssertionError((Object)cloneNotSupportedException);
        }
    }

    public final Object get(int key, Integer defaultValue) {
        int index = PathMath.binarySearch(this.keys, this.size, key);
        // A negative index means the key is missing, and a TOMBSTONE hit counts as missing too.
        if (index >= 0 && this.values[index] != TOMBSTONE) {
            return this.values[index];
        }
        return defaultValue;
    }

    public final void insert(int key, Object value) {
        int index = PathMath.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            this.values[index] = value;
        } else {
            // The complement of a negative search result is used as the insertion point, the first
            // slot whose key is larger.
            index = ~index;
            // Reusing a vacant slot at the insertion point keeps the keys sorted, since the new
            // key is still below the key that follows it.
            if (index < this.size && this.values[index] == TOMBSTONE) {
                this.keys[index] = key;
                this.values[index] = value;
                return;
            }
            if (this.size >= this.keys.length) {
                int newCapacity = (this.size + 1) * 4;
                int bits = 4;
                while (bits < 32) {
                    if (newCapacity <= (1 << bits) - 12) {
                        newCapacity = (1 << bits) - 12;
                        break;
                    }
                    ++bits;
                }
                int newLength = newCapacity / 4;
                int[] newKeys = new int[newLength];
                Object[] newValues = new Object[newLength];
                int[] oldKeys = this.keys;
                System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
                Object[] oldValues = this.values;
                System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
                this.keys = newKeys;
                this.values = newValues;
            }
            int moved = this.size - index;
            if (moved != 0) {
                System.arraycopy(this.keys, index, this.keys, index + 1, moved);
                System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
            }
            this.keys[index] = key;
            this.values[index] = value;
            ++this.size;
        }
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        StringBuilder stringBuilder = new StringBuilder(this.size * 28);
        stringBuilder.append('{');
        int index = 0;
        while (index < this.size) {
            if (index > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(this.keys[index]);
            stringBuilder.append('=');
            Object object = this.values[index];
            // Printing a self-reference as text stops toString from recursing endlessly.
            if (object != (Object)this) {
                stringBuilder.append(object);
            } else {
                stringBuilder.append("(this Map)");
            }
            ++index;
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
