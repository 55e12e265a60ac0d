/*
 * Encodes objects according to a variant fixed at construction. Variant 1 writes a Map.Entry as
 * two fields, key then value, through the object context. Variant 0 and every other value throw
 * EncoderNotFoundException naming the object's canonical class name.
 */
package app.json;

import java.io.IOException;
import java.util.Map;

import descriptors.MapEntryFields;
import encoders.EncoderNotFoundException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Variant 1 encodes a {@link Map.Entry} as its key and value fields; every other variant fails
 * because no encoder exists for the type.
 */
public final class MapEntryEncoder implements ObjectEncoder {
  public final int variant;

  public MapEntryEncoder(int variant) {
    this.variant = variant;
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    switch (this.variant) {
      case 0:
        throw new EncoderNotFoundException(
            "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
      case 1:
        // The casts assume variant 1 is only given Map.Entry objects and an ObjectEncoderContext;
        // null handling for each field is left to the context's encodeField.
        Map.Entry entry = (Map.Entry) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        Object key = entry.getKey();
        objectEncoderContext.encodeField(MapEntryFields.KEY, key);
        objectEncoderContext.encodeField(MapEntryFields.VALUE, entry.getValue());
        return;
      default:
        throw new EncoderNotFoundException(
            "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
  }
}
