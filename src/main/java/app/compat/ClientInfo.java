/*
 * Holds six optional string fields and converts them to and from a tagged binary format through
 * ProtoWriter and ServiceHelper. Each value is paired with a has-flag: writeTo and computeSize
 * handle a field only when its flag is set, and mergeFrom sets the flag for each field it reads.
 * computeSize must count exactly the bytes writeTo emits, because the inherited toByteArray sizes
 * its array from computeSize and writeToArray throws when the two disagree.
 */
package app.compat;

import app.core.ProtoWriter;

import java.io.IOException;

public final class ClientInfo extends ProtoMessage {
    public boolean hasAppId;
    public String appId;
    public boolean hasPkg;
    public String pkg;
    public boolean hasVersion;
    public String version;
    public boolean hasModel;
    public String model;
    public boolean hasOs;
    public String os;
    public boolean hasBrand;
    public String brand;
    /**
     * -1 means the size has not been computed yet. Only computeSize updates this value, so after
     * editing fields call computeSize again before relying on getCachedSize.
     */
    public int cachedSize = -1;

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            computeSize();
        }
        return this.cachedSize;
    }

    @Override
    public final void writeTo(ProtoWriter output) throws IOException {
        // Fields go out in ascending field-number order, 1 through 6, and an unset field adds no
        // bytes at all.
        if (hasAppId) {
            output.writeString(1, this.appId);
        }
        if (hasPkg) {
            output.writeString(2, this.pkg);
        }
        if (hasVersion) {
            output.writeString(3, this.version);
        }
        if (hasModel) {
            output.writeString(4, this.model);
        }
        if (hasOs) {
            output.writeString(5, this.os);
        }
        if (hasBrand) {
            output.writeString(6, this.brand);
        }
    }

    @Override
    public final int computeSize() {
        int size = 0;
        if (hasAppId) {
            size = 0 +  ProtoWriter.computeStringSize(1, this.appId);
        }
        if (hasPkg) {
            size += ProtoWriter.computeStringSize(2, this.pkg);
        }
        if (hasVersion) {
            size += ProtoWriter.computeStringSize(3, this.version);
        }
        if (hasModel) {
            size += ProtoWriter.computeStringSize(4, this.model);
        }
        if (hasOs) {
            size += ProtoWriter.computeStringSize(5, this.os);
        }
        if (hasBrand) {
            size += ProtoWriter.computeStringSize(6, this.brand);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final ProtoMessage mergeFrom(ServiceHelper input) {
        while (true) {
            // Each tag is the field number shifted left three bits plus the wire type, so 10 is
            // field 1 with length-delimited type 2 and 50 is field 6.
            int tag = input.readTag();
            if (tag == 0) {
                // A zero tag ends parsing and returns this message holding whatever fields were
                // read so far.
                return this;
            }
            if (tag == 10) {
                // If a field appears twice, the later read overwrites the earlier value, so the
                // last occurrence wins.
                this.appId = input.readString();
                this.hasAppId = true;
            } else if (tag == 18) {
                this.pkg = input.readString();
                this.hasPkg = true;
            } else if (tag == 26) {
                this.version = input.readString();
                this.hasVersion = true;
            } else if (tag == 34) {
                this.model = input.readString();
                this.hasModel = true;
            } else if (tag == 42) {
                this.os = input.readString();
                this.hasOs = true;
            } else if (tag == 50) {
                this.brand = input.readString();
                this.hasBrand = true;
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }
}
