/*
 * Holds per-type encoder tables and a null-skipping flag in the same form JsonEncoderContext
 * takes. objectEncoders maps a class to an encoder whose output is wrapped in a JSON object, and
 * valueEncoders maps a class to one that writes a bare value. The constructor seeds String,
 * Boolean and Date as value encoders, and registerEncoder adds object encoders; each step removes
 * the class from the other table, so a class sits in at most one of them.
 */
package app.json;

import java.util.Date;
import java.util.HashMap;

import encoderconfig.EncoderConfig;
import encoders.ObjectEncoder;

/**
 * Keeps object encoders and value encoders by type; registering one kind for a type removes the
 * other kind for it.
 */
public final class DataEncoderRegistry implements EncoderConfig {

  public static final MapEntryEncoder unsupportedEncoder = new MapEntryEncoder(0);
  public static final PrimitiveValueEncoder stringEncoder = new PrimitiveValueEncoder(0);
  public static final PrimitiveValueEncoder booleanEncoder = new PrimitiveValueEncoder(1);
  public static final DateEncoder dateEncoder = new DateEncoder();
  public final HashMap objectEncoders;
  public final HashMap valueEncoders;
  public final MapEntryEncoder fallbackEncoder;
  public boolean ignoreNullValues;

  public DataEncoderRegistry() {
    HashMap objectEncoders = new HashMap();
    this.objectEncoders = objectEncoders;
    HashMap valueEncoders = new HashMap();
    this.valueEncoders = valueEncoders;
    // The fallback is the variant-0 entry encoder, which throws EncoderNotFoundException for any
    // object it is given.
    this.fallbackEncoder = unsupportedEncoder;
    this.ignoreNullValues = false;
    valueEncoders.put(String.class, stringEncoder);
    objectEncoders.remove(String.class);
    valueEncoders.put(Boolean.class, booleanEncoder);
    objectEncoders.remove(Boolean.class);
    valueEncoders.put(Date.class, dateEncoder);
    objectEncoders.remove(Date.class);
  }

  @Override
  public final EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder) {
    this.objectEncoders.put(cls, objectEncoder);
    this.valueEncoders.remove(cls);
    return this;
  }
}
