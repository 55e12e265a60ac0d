/*
 * Writes objects as JSON through one JsonWriter wrapped around the given BufferedWriter.
 * encodeValue picks a form by checking, in order, null, Number, arrays, Collection, Map, the
 * exact-class tables of object and value encoders, Enum, and finally the fallback encoder.
 * Registered encoders write back into this same context through encodeField, the int and long
 * field methods, writeString and writeBoolean, so nested values recurse through encodeValue.
 * encodeNamedValue writes a member name before its value and applies the null-skipping flag.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import encoders.Encoder;
import encoders.EncoderNotFoundException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

/** An {@link ObjectEncoderContext} that outputs to a {@link BufferedWriter} as JSON. */
public final class JsonEncoderContext implements ObjectEncoderContext, ValueEncoderContext {

  public final JsonWriter writer;
  public final HashMap objectEncoders;
  public final HashMap valueEncoders;
  public final MapEntryEncoder fallbackEncoder;
  public final boolean skipNulls;
  /**
   * Never changes from true, so every checkActive call here passes.
   */
  public final boolean active = true;

  public JsonEncoderContext(
      BufferedWriter bufferedWriter,
      HashMap objectEncoders,
      HashMap valueEncoders,
      MapEntryEncoder fallbackEncoder,
      boolean skipNullValues) {
    this.writer = new JsonWriter(bufferedWriter);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.skipNulls = skipNullValues;
  }

  @Override
  public final ObjectEncoderContext encodeField(FieldDescriptor fieldDescriptor, Object obj)
      throws IOException {
    // The field name comes from the descriptor, and null handling and skipping follow
    // encodeNamedValue.
    encodeNamedValue(obj, fieldDescriptor.name);
    return this;
  }

  @Override
  public final ValueEncoderContext writeString(String str) throws IOException {
    checkActive();
    this.writer.value(str);
    return this;
  }

  @Override
  public final ValueEncoderContext writeBoolean(boolean z) throws IOException {
    checkActive();
    this.writer.value(z);
    return this;
  }

  @Override
  public final ObjectEncoderContext encodeLongField(FieldDescriptor fieldDescriptor, long l)
      throws IOException {
    // A primitive has no null case, so the name and number are written even when skipNulls is set.
    String name = fieldDescriptor.name;
    checkActive();
    JsonWriter jsonWriter = this.writer;
    jsonWriter.name(name);
    checkActive();
    jsonWriter.value(l);
    return this;
  }

  @Override
  public final ObjectEncoderContext encodeIntField(FieldDescriptor fieldDescriptor, int i)
      throws IOException {
    String name = fieldDescriptor.name;
    checkActive();
    JsonWriter jsonWriter = this.writer;
    jsonWriter.name(name);
    checkActive();
    jsonWriter.value(i);
    return this;
  }

  public final JsonEncoderContext encodeValue(Object obj) {
    // Writer failures are rethrown unchanged without being declared
    try {
      JsonWriter jsonWriter = this.writer;
      // A null reaching this point, such as an array or collection element, is written as JSON
      // null; skipNulls only affects named members.
      if (obj == null) {
        jsonWriter.nullValue();
        return this;
      }
      if (obj instanceof Number) {
        jsonWriter.value((Number) obj);
        return this;
      } else if (obj.getClass().isArray()) {
        // Byte arrays become one Base64 string instead of an array of numbers. Flag 2 is
        // Base64.NO_WRAP, so no line breaks are inserted; for example, {1,2,3} is written as
        // "AQID".
        if (obj instanceof byte[]) {
          byte[] bArr = (byte[]) obj;
          checkActive();
          jsonWriter.value(Base64.encodeToString(bArr, 2));
          return this;
        }
        jsonWriter.beginArray();
        if (obj instanceof int[]) {
          int[] ints = (int[]) obj;
          for (int i = 0; i < ints.length; i++) {
            jsonWriter.value(ints[i]);
          }
        } else if (obj instanceof long[]) {
          long[] longs = (long[]) obj;
          for (int i = 0; i < longs.length; i++) {
            long l = longs[i];
            checkActive();
            jsonWriter.value(l);
          }
        } else if (obj instanceof double[]) {
          double[] doubles = (double[]) obj;
          for (int i = 0; i < doubles.length; i++) {
            jsonWriter.value(doubles[i]);
          }
        } else if (obj instanceof boolean[]) {
          boolean[] booleans = (boolean[]) obj;
          for (int i = 0; i < booleans.length; i++) {
            jsonWriter.value(booleans[i]);
          }
        } else if (obj instanceof Number[]) {
          Number[] numbers = (Number[]) obj;
          for (int i = 0; i < numbers.length; i++) {
            encodeValue(numbers[i]);
          }
        } else {
          Object[] objects = (Object[]) obj;
          for (int i = 0; i < objects.length; i++) {
            encodeValue(objects[i]);
          }
        }
        jsonWriter.endArray();
        return this;
      } else if (obj instanceof Collection) {
        Collection collection = (Collection) obj;
        jsonWriter.beginArray();
        for (Object encodeValue : collection) {
          encodeValue(encodeValue);
        }
        jsonWriter.endArray();
        return this;
      } else if (obj instanceof Map) {
        Map map = (Map) obj;
        jsonWriter.beginObject();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
          Object key = entry.getKey();
          try {
            // A non-String key makes this cast throw ClassCastException, which is reported as
            // EncoderNotFoundException naming the key and its class.
            encodeNamedValue(entry.getValue(), (String) key);
          } catch (ClassCastException e) {
            throw new EncoderNotFoundException(
                String.format(
                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                    key, key.getClass()),
                e);
          }
        }
        jsonWriter.endObject();
        return this;
      } else {
        // Lookups use the exact runtime class as the key, so a subclass of a registered type does
        // not match its parent's encoder.
        Encoder encoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        // Object encoders only write members, so the braces are opened and closed here around
        // their output.
        if (encoder != null) {
          jsonWriter.beginObject();
          encoder.encode(obj, this);
          jsonWriter.endObject();
          return this;
        } else {
          Encoder encoder2 = (ValueEncoder) this.valueEncoders.get(obj.getClass());
          // Value encoders write a single bare value with no surrounding object.
          if (encoder2 != null) {
            encoder2.encode(obj, this);
            return this;
          } else if (obj instanceof Enum) {
            String name = ((Enum) obj).name();
            checkActive();
            jsonWriter.value(name);
            return this;
          } else {
            // Reached only for an unregistered type that is not an enum; the fallback encoder
            // decides what happens to it.
            jsonWriter.beginObject();
            this.fallbackEncoder.encode(obj, this);
            throw null;
          }
        }
      }
    } catch (Throwable thrown) {
      // sneakyThrow rethrows any failure unwrapped, including a checked IOException from the
      // writer.
      throw sneakyThrow(thrown);
    }
  }

  public final JsonEncoderContext encodeNamedValue(Object obj, String str) throws IOException {
    // With skipNulls set, a null value omits the member name as well, so {"a":1,"b":null} is
    // written as {"a":1}; otherwise the output is {"a":1,"b":null}.
    boolean z = this.skipNulls;
    JsonWriter jsonWriter = this.writer;
    if (z) {
      if (obj == null) {
        return this;
      }
      checkActive();
      jsonWriter.name(str);
      encodeValue(obj);
      return this;
    }
    checkActive();
    jsonWriter.name(str);
    if (obj == null) {
      jsonWriter.nullValue();
      return this;
    }
    return encodeValue(obj);
  }

  /**
   * Guards each write and throws IllegalStateException once active is false.
   */
  public final void checkActive() {
    if (!this.active) {
      throw new IllegalStateException(
          "Parent context used since this context was created. Cannot use this context anymore.");
    }
  }

  /**
   * The unchecked cast to the type parameter lets a checked Throwable escape without a throws
   * clause. The RuntimeException return type only lets callers write throw sneakyThrow(...); the
   * method itself never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
