/*
 * Writes a bare value through a ValueEncoderContext. Variant 0 casts the object to String and
 * calls writeString; any other variant casts it to Boolean and calls writeBoolean, unboxing it to
 * a primitive.
 */
package app.json;

import java.io.IOException;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

/** Variant 0 writes a String value; every other variant writes a Boolean value. */
public final class PrimitiveValueEncoder implements ValueEncoder {
  public final int variant;

  public PrimitiveValueEncoder(int variant) {
    this.variant = variant;
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    switch (this.variant) {
      case 0:
        String str = (String) obj;
        ((ValueEncoderContext) ctx).writeString(str);
        return;
      default:
        Boolean bool = (Boolean) obj;
        ((ValueEncoderContext) ctx).writeBoolean(bool);
        return;
    }
  }
}
