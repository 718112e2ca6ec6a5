/*
 * Contract for types that serialize themselves onto a caller-supplied JsonWriter.
 */
package json;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
    void writeJson(JsonWriter jsonWriter) throws IOException;
}
