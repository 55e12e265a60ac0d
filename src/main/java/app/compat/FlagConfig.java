/*
 * Carries an optional on/off flag and three optional integers, written and parsed with the same
 * has-flag pattern as the other messages. Only flagged fields are emitted or counted, and each
 * field read sets its flag. The field numbers are 1, 3, 4 and 5; field 2 has no handler.
 */
package app.compat;

import app.core.ProtoWriter;

import java.io.IOException;

public final class FlagConfig extends ProtoMessage {
    public boolean hasEnabled;
    public boolean enabled = false;
    public boolean hasMode;
    public int mode = 0;
    public boolean hasInterval;
    public int interval = 0;
    public boolean hasLimit;
    public int limit = 0;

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
            output.writeTag(1, 0);
            // The boolean is written as the field 1 varint tag followed by one byte: 1 for true, 0
            // for false.
            output.writeRawVarint32(enabled ? 1 : 0);
        }
        if (hasMode) {
            output.writeInt32(3, mode);
        }
        if (hasInterval) {
            output.writeInt32(4, interval);
        }
        if (hasLimit) {
            output.writeInt32(5, limit);
        }
    }

    @Override
    public final int computeSize() {
        int size = 0;
        if (hasEnabled) {
            // The tag size plus one value byte, matching the single byte writeTo emits for the
            // boolean.
            size += ProtoWriter.computeTagSize(1) + 1;
        }
        if (hasMode) {
            size += ProtoWriter.computeInt32Size(3, mode);
        }
        if (hasInterval) {
            size += ProtoWriter.computeInt32Size(4, interval);
        }
        if (hasLimit) {
            size += ProtoWriter.computeInt32Size(5, limit);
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
                // Any nonzero integer read here becomes true.
                boolean value = (input.readInt32()) != 0;
                hasEnabled = true;
                enabled = value;
            } else if (tag == 24) {
                int value = input.readInt32();
                hasMode = true;
                mode = value;
            } else if (tag == 32) {
                int value = input.readInt32();
                hasInterval = true;
                interval = value;
            } else if (tag == 40) {
                int value = input.readInt32();
                hasLimit = true;
                limit = value;
            } else if (!input.skipField(tag)) {
                break;
            }
        }
        return this;
    }
}
