/*
 * Describes one record with thirteen optional fields (counters, three long timestamps and several
 * strings) and encodes or decodes it in the tagged format through ProtoWriter and ServiceHelper.
 * Every field pairs a value with a has-flag: writeTo and computeSize skip fields whose flag is
 * clear, and mergeFrom sets the flag for each field it reads. The long fields are written as a raw
 * tag plus a 64-bit varint, and computeSize adds the sizes of the same two parts so the byte
 * counts line up.
 */
package app.compat;

import app.core.ProtoWriter;

import java.io.IOException;

public final class DataUsageReport extends ProtoMessage {
    public boolean hasCount;
    public int count = 0;
    public boolean hasTime;
    public long time = 0;
    public boolean hasName;
    public String name = "";
    public boolean hasKey;
    public String key = "";
    public boolean hasValue;
    public String value = "";
    public boolean hasTag;
    public String tag = "";
    public boolean hasSource;
    public String source = "";
    public boolean hasLevel;
    /**
     * level defaults to 1 rather than 0, but a default is emitted only when hasLevel is set. With
     * hasLevel false, nothing is written for field 8.
     */
    public int level = 1;
    public boolean hasCode;
    public int code = 0;
    public boolean hasFlag;
    public int flag = 0;
    public boolean hasNote;
    public String note = "";
    public boolean hasStartTime;
    public long startTime = 0;
    public boolean hasEndTime;
    public long endTime = 0;

    /**
     * -1 means not yet computed. getCachedSize fills it on first use and computeSize refreshes it,
     * so call computeSize after editing fields.
     */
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
        if (hasCount) {
            output.writeInt32(1, count);
        }
        if (hasTime) {
            // Wire type 0 marks a varint, and the long is written raw. For example, a value
            // needing 41 bits occupies six bytes after the one-byte tag.
            output.writeTag(2, 0);
            output.writeRawVarint64(time);
        }
        if (hasName) {
            output.writeString(3, name);
        }
        if (hasKey) {
            output.writeString(4, key);
        }
        if (hasValue) {
            output.writeString(5, value);
        }
        if (hasTag) {
            output.writeString(6, tag);
        }
        if (hasSource) {
            output.writeString(7, source);
        }
        if (hasLevel) {
            output.writeInt32(8, level);
        }
        if (hasCode) {
            output.writeInt32(9, code);
        }
        if (hasFlag) {
            output.writeInt32(10, flag);
        }
        if (hasNote) {
            output.writeString(11, note);
        }
        if (hasStartTime) {
            output.writeTag(12, 0);
            output.writeRawVarint64(startTime);
        }
        if (hasEndTime) {
            output.writeTag(13, 0);
            output.writeRawVarint64(endTime);
        }
    }

    @Override
    public final int computeSize() {
        int size = 0;
        if (hasCount) {
            size += ProtoWriter.computeInt32Size(1, count);
        }
        if (hasTime) {
            // The size is the varint length of the value plus the tag length, matching the
            // writeTag and writeRawVarint64 pair in writeTo. For field 2 the tag is one byte, so a
            // six-byte value costs seven bytes in total.
            size += ProtoWriter.computeRawVarint64Size(time) + ProtoWriter.computeTagSize(2);
        }
        if (hasName) {
            size += ProtoWriter.computeStringSize(3, name);
        }
        if (hasKey) {
            size += ProtoWriter.computeStringSize(4, key);
        }
        if (hasValue) {
            size += ProtoWriter.computeStringSize(5, value);
        }
        if (hasTag) {
            size += ProtoWriter.computeStringSize(6, tag);
        }
        if (hasSource) {
            size += ProtoWriter.computeStringSize(7, source);
        }
        if (hasLevel) {
            size += ProtoWriter.computeInt32Size(8, level);
        }
        if (hasCode) {
            size += ProtoWriter.computeInt32Size(9, code);
        }
        if (hasFlag) {
            size += ProtoWriter.computeInt32Size(10, flag);
        }
        if (hasNote) {
            size += ProtoWriter.computeStringSize(11, note);
        }
        if (hasStartTime) {
            // The tags for fields 12 and 13 encode as 96 and 104, both below 128, so each tag
            // costs one byte here.
            size += ProtoWriter.computeRawVarint64Size(startTime) + ProtoWriter.computeTagSize(12);
        }
        if (hasEndTime) {
            size += ProtoWriter.computeRawVarint64Size(endTime) + ProtoWriter.computeTagSize(13);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public final ProtoMessage mergeFrom(ServiceHelper input) {
        while (true) {
            int tag = input.readTag();
            // Case order does not matter in a Java switch. The default branch runs for any tag not
            // listed below, even though it appears first.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // skipField consumes an unknown field. A false result stops parsing and
                    // returns this message immediately.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    int value = input.readInt32();
                    hasCount = true;
                    count = value;
                    break;
                }
                // 16 is field 2 with varint wire type, and readInt64 keeps the full 64-bit value
                // that writeRawVarint64 produced.
                case 16: {
                    long value = input.readInt64();
                    hasTime = true;
                    time = value;
                    break;
                }
                case 26: {
                    String value = input.readString();
                    hasName = true;
                    name = value;
                    break;
                }
                case 34: {
                    String value = input.readString();
                    hasKey = true;
                    key = value;
                    break;
                }
                case 42: {
                    String value = input.readString();
                    hasValue = true;
                    // The this qualifier is required because the local variable value shadows the
                    // field of the same name. The same applies to tag in the next case.
                    this.value = value;
                    break;
                }
                case 50: {
                    String value = input.readString();
                    hasTag = true;
                    this.tag = value;
                    break;
                }
                case 58: {
                    String value = input.readString();
                    hasSource = true;
                    source = value;
                    break;
                }
                // Tags keep following field number times eight: 64 is field 8, 72 is field 9 and
                // 80 is field 10.
                case 64: {
                    int value = input.readInt32();
                    hasLevel = true;
                    level = value;
                    break;
                }
                case 72: {
                    int value = input.readInt32();
                    hasCode = true;
                    code = value;
                    break;
                }
                case 80: {
                    int value = input.readInt32();
                    hasFlag = true;
                    flag = value;
                    break;
                }
                case 90: {
                    String value = input.readString();
                    hasNote = true;
                    note = value;
                    break;
                }
                case 96: {
                    long value = input.readInt64();
                    hasStartTime = true;
                    startTime = value;
                    break;
                }
                case 104: {
                    long value = input.readInt64();
                    hasEndTime = true;
                    endTime = value;
                    break;
                }
            }
        }
    }
}
