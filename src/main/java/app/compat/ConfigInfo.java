/*
 * Carries an optional boolean and three optional strings, and serializes and parses them in the
 * same has-flag pattern as the other messages here. A field is written and counted only when its
 * flag is set, and reading a field sets its flag. Unset strings default to empty and the boolean
 * defaults to false.
 */
package app.compat;

import app.core.ProtoWriter;

import java.io.IOException;

public final class ConfigInfo  extends ProtoMessage {

    public boolean hasEnabled;
    public boolean enabled = false;
    public boolean hasName;
    public String name = "";
    public boolean hasToken;
    public String token = "";
    public boolean hasExtra;
    public String extra = "";

    public int cachedSize = -1;

    @Override
    public final int getCachedSize() {
        if (cachedSize < 0) {
            // computeSize sets cachedSize
            computeSize();
        }
        return cachedSize;
    }

    @Override
    public final void writeTo(ProtoWriter output) throws IOException {
        if (hasEnabled) {
            // The boolean is written as the tag for field 1 with varint wire type 0, followed by a
            // single byte of 1 or 0.
            output.writeTag(1, 0);
            output.writeRawVarint32(enabled ? 1 : 0);
        }
        if (hasName) {
            output.writeString(2, name);
        }
        if (hasToken) {
            output.writeString(3, token);
        }
        if (hasExtra) {
            output.writeString(4, extra);
        }
    }

    @Override
    public final int computeSize() {
        int size = 0;
        if (hasEnabled) {
            // Mirrors writeTo: the tag bytes plus exactly one byte for the 0 or 1 value, so the
            // total matches what writeTo emits.
            size += ProtoWriter.computeTagSize(1) + 1;
        }
        if (hasName) {
            size += ProtoWriter.computeStringSize(2, name);
        }
        if (hasToken) {
            size += ProtoWriter.computeStringSize(3, token);
        }
        if (hasExtra) {
            size += ProtoWriter.computeStringSize(4, extra);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public final ProtoMessage mergeFrom(ServiceHelper input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            if (tag == 8) {
                // Any nonzero varint reads as true, so a value of 2 on the wire still yields
                // enabled == true.
                boolean value = (input.readInt32() != 0);
                hasEnabled = true;
                enabled = value;
            } else if (tag == 18) {
                String value = input.readString();
                hasName = true;
                name = value;
            } else if (tag == 26) {
                String value = input.readString();
                hasToken = true;
                token = value;
            } else if (tag == 34) {
                String value = input.readString();
                hasExtra = true;
                extra = value;
            } else if (!input.skipField(tag)) {
                // When skipField returns false, the loop exits and the message is returned with
                // only the fields read before that point.
                break;
            }
        }
        return this;
    }
}
