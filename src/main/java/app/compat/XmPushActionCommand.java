/*
 * A command message made of tagged fields. Each field has a numeric id and a type code, and the
 * static TField descriptors pair them for writing. read fills the object from a TProtocol stream,
 * skips fields that are unknown or have the wrong type, and then calls validate. write calls
 * validate first and then emits each present field in id order, followed by a zero stop byte. The
 * fields id, appId and cmdName are required. Object fields count as present when they are
 * non-null, and the three primitive fields use bits in __isset_bit_vector. equals and compareTo
 * both look at presence first and then at value.
 */
package app.compat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;

public final class XmPushActionCommand implements TBase, Serializable, Cloneable {
    /**
     * Each descriptor pairs the type code that read expects for a field with the field id. For
     * example, appId is type 11, which read reads as a string, under id 4. The ids run from 2 to
     * 12 with 8 unused.
     */
    public static final TField APP_ID_FIELD_DESC = new TField((byte) 11, (short) 4);
    public static final TField CATEGORY_FIELD_DESC = new TField((byte) 11, (short) 9);
    public static final TField CMD_ARGS_FIELD_DESC = new TField((byte) 15, (short) 6);
    public static final TField CMD_NAME_FIELD_DESC = new TField((byte) 11, (short) 5);
    public static final TField CREATED_TS_FIELD_DESC = new TField((byte) 10, (short) 12);
    public static final TField ID_FIELD_DESC = new TField((byte) 11, (short) 3);
    public static final TField PACKAGE_NAME_FIELD_DESC = new TField((byte) 11, (short) 7);
    public static final TField RESPONSE2CLIENT_FIELD_DESC = new TField((byte) 2, (short) 11);
    public static final TField TARGET_FIELD_DESC = new TField((byte) 12, (short) 2);
    public static final TField UPDATE_CACHE_FIELD_DESC = new TField((byte) 2, (short) 10);
    public String appId;
    public String category;
    /**
     * Holds String elements. read fills it from a list of type 11, and write casts each element to
     * String.
     */
    public ArrayList cmdArgs;
    public String cmdName;
    public long createdTs;
    public String id;
    public String packageName;
    public boolean response2Client;
    public Target target;
    public boolean updateCache;
    // bit 0: updateCache, bit 1: response2Client, bit 2: createdTs
    public BitSet __isset_bit_vector = new BitSet(3);

    public XmPushActionCommand() {
    }

    /**
     * Compares field by field, in the same order as compareTo. A field matches when it is absent
     * on both sides, or present on both sides with equal values. Objects of any other class, and
     * null, are never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof XmPushActionCommand)) {
            return false;
        }
        XmPushActionCommand other = (XmPushActionCommand) o;
        boolean this_present_target = isSetTarget();
        boolean that_present_target = other.isSetTarget();
        // Target equality is delegated to Target.isEqualTo, and that method is only reached when
        // both targets are non-null.
        if ((!this_present_target && !that_present_target) || (this_present_target && that_present_target && this.target.isEqualTo(other.target))) {
            boolean this_present_id = this.id != null;
            boolean that_present_id = other.id != null;
            if ((!this_present_id && !that_present_id) || (this_present_id && that_present_id && this.id.equals(other.id))) {
                boolean this_present_appId = this.appId != null;
                boolean that_present_appId = other.appId != null;
                if ((!this_present_appId && !that_present_appId) || (this_present_appId && that_present_appId && this.appId.equals(other.appId))) {
                    boolean this_present_cmdName = this.cmdName != null;
                    boolean that_present_cmdName = other.cmdName != null;
                    if ((!this_present_cmdName && !that_present_cmdName) || (this_present_cmdName && that_present_cmdName && this.cmdName.equals(other.cmdName))) {
                        boolean this_present_cmdArgs = isSetCmdArgs();
                        boolean that_present_cmdArgs = other.isSetCmdArgs();
                        if ((!this_present_cmdArgs && !that_present_cmdArgs) || (this_present_cmdArgs && that_present_cmdArgs && this.cmdArgs.equals(other.cmdArgs))) {
                            boolean this_present_packageName = isSetPackageName();
                            boolean that_present_packageName = other.isSetPackageName();
                            if ((!this_present_packageName && !that_present_packageName) || (this_present_packageName && that_present_packageName && this.packageName.equals(other.packageName))) {
                                boolean this_present_category = isSetCategory();
                                boolean that_present_category = other.isSetCategory();
                                if ((!this_present_category && !that_present_category) || (this_present_category && that_present_category && this.category.equals(other.category))) {
                                    boolean this_present_updateCache = isSetUpdateCache();
                                    boolean that_present_updateCache = other.isSetUpdateCache();
                                    // Presence for booleans comes from the bit vector, not the
                                    // value. If both objects hold updateCache false but only one
                                    // has bit 0 set, they are not equal.
                                    if ((!this_present_updateCache && !that_present_updateCache) || (this_present_updateCache && that_present_updateCache && this.updateCache == other.updateCache)) {
                                        boolean this_present_response2Client = isSetResponse2Client();
                                        boolean that_present_response2Client = other.isSetResponse2Client();
                                        if ((!this_present_response2Client && !that_present_response2Client) || (this_present_response2Client && that_present_response2Client && this.response2Client == other.response2Client)) {
                                            boolean this_present_createdTs = isSetCreatedTs();
                                            boolean that_present_createdTs = other.isSetCreatedTs();
                                            if ((!this_present_createdTs && !that_present_createdTs) || (this_present_createdTs && that_present_createdTs && this.createdTs == other.createdTs)) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean isSetTarget() {
        return this.target != null;
    }

    public boolean isSetCmdArgs() {
        return this.cmdArgs != null;
    }

    public boolean isSetPackageName() {
        return this.packageName != null;
    }

    public boolean isSetCategory() {
        return this.category != null;
    }

    /**
     * Bit 0 is set only by read when field 10 arrives with type 2. Nothing else shown sets it.
     */
    public boolean isSetUpdateCache() {
        return this.__isset_bit_vector.get(0);
    }

    public boolean isSetResponse2Client() {
        return this.__isset_bit_vector.get(1);
    }

    public boolean isSetCreatedTs() {
        return this.__isset_bit_vector.get(2);
    }

    /**
     * Fields missing from the stream keep whatever value they had before the call, because nothing
     * is reset first. Fields may arrive in any order.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        TField schemeField;
        while (true) {
            TField schemeField2 = iprot.readFieldBegin();
            schemeField = schemeField2;
            // Type 0 marks the end of the struct and stops the loop.
            if (schemeField2.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 2:
                    // When the id is known but the type does not match, the value is skipped
                    // rather than read, so the stream stays aligned on the next field header.
                    if (schemeField.type != 12) {
                        ByteEncoder.skip(iprot, schemeField.type);
                        break;
                    } else {
                        // A fresh Target is created each time, so a repeated field 2 replaces the
                        // earlier one.
                        this.target = new Target();
                        this.target.read(iprot);
                        break;
                    }
                case 3:
                    if (schemeField.type != 11) {
                        ByteEncoder.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.id = iprot.readString();
                        break;
                    }
                case 4:
                    if (schemeField.type != 11) {
                        ByteEncoder.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.appId = iprot.readString();
                        break;
                    }
                case 5:
                    if (schemeField.type != 11) {
                        ByteEncoder.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.cmdName = iprot.readString();
                        break;
                    }
                case 6:
                    if (schemeField.type != 15) {
                        ByteEncoder.skip(iprot, schemeField.type);
                        break;
                    } else {
                        // The list header gives the element count. The ArrayList is presized to
                        // it, and each element is read as a string, which assumes string elements.
                        TList list = iprot.readListBegin();
                        this.cmdArgs = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            this.cmdArgs.add(iprot.readString());
                        }
                        break;
                    }
                case 7:
                    if (schemeField.type != 11) {
                        ByteEncoder.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.packageName = iprot.readString();
                        break;
                    }
                case 9:
                    if (schemeField.type != 11) {
                        ByteEncoder.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.category = iprot.readString();
                        break;
                    }
                case 10:
                    if (schemeField.type != 2) {
                        ByteEncoder.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.updateCache = iprot.readBool();
                        // Marking the bit is what makes updateCache count as present for write,
                        // equals, compareTo and toString. Without it, the value read here would be
                        // ignored.
                        this.__isset_bit_vector.set(0, true);
                        break;
                    }
                case 11:
                    if (schemeField.type != 2) {
                        ByteEncoder.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.response2Client = iprot.readBool();
                        this.__isset_bit_vector.set(1, true);
                        break;
                    }
                case 12:
                    if (schemeField.type != 10) {
                        ByteEncoder.skip(iprot, schemeField.type);
                        break;
                    } else {
                        this.createdTs = iprot.readI64();
                        this.__isset_bit_vector.set(2, true);
                        break;
                    }
                // Unknown ids, including 8, are skipped, so the struct can read streams that carry
                // extra fields.
                default:
                    ByteEncoder.skip(iprot, schemeField.type);
                    break;
            }
        }
        // Throws TProtocolException when id, appId or cmdName is still null after the whole stream
        // has been read.
        validate();
    }

    @Override
    public void write(TProtocol oprot) throws TProtocolException {
        // Validation runs before anything is written, so an object missing a required field writes
        // nothing and throws instead.
        validate();
        // Fields are written in ascending id order (2, 3, 4, 5, 6, 7, 9, 10, 11, 12), and each is
        // preceded by its descriptor.
        if (this.target != null && isSetTarget()) {
            oprot.writeFieldBegin(TARGET_FIELD_DESC);
            this.target.write(oprot);
        }
        if (this.id != null) {
            oprot.writeFieldBegin(ID_FIELD_DESC);
            oprot.writeString(this.id);
        }
        if (this.appId != null) {
            oprot.writeFieldBegin(APP_ID_FIELD_DESC);
            oprot.writeString(this.appId);
        }
        if (this.cmdName != null) {
            oprot.writeFieldBegin(CMD_NAME_FIELD_DESC);
            oprot.writeString(this.cmdName);
        }
        // The list is written as a type byte and a 32-bit count, followed by each element as a
        // string, which is the shape read expects for field 6.
        if (this.cmdArgs != null && isSetCmdArgs()) {
            oprot.writeFieldBegin(CMD_ARGS_FIELD_DESC);
            int size = this.cmdArgs.size();
            // list header: element type (string), then element count
            oprot.writeByte((byte) 11);
            oprot.writeI32(size);
            for (int i = 0; i < this.cmdArgs.size(); i++) {
                oprot.writeString((String) this.cmdArgs.get(i));
            }
        }
        if (this.packageName != null && isSetPackageName()) {
            oprot.writeFieldBegin(PACKAGE_NAME_FIELD_DESC);
            oprot.writeString(this.packageName);
        }
        if (this.category != null && isSetCategory()) {
            oprot.writeFieldBegin(CATEGORY_FIELD_DESC);
            oprot.writeString(this.category);
        }
        if (isSetUpdateCache()) {
            oprot.writeFieldBegin(UPDATE_CACHE_FIELD_DESC);
            // Booleans go out as one byte, 1 for true and 0 for false, and are written only when
            // their presence bit is set.
            oprot.writeByte(this.updateCache ? (byte) 1 : (byte) 0);
        }
        if (isSetResponse2Client()) {
            oprot.writeFieldBegin(RESPONSE2CLIENT_FIELD_DESC);
            oprot.writeByte(this.response2Client ? (byte) 1 : (byte) 0);
        }
        // createdTs goes out as a 64-bit integer, matching readI64 in read.
        if (isSetCreatedTs()) {
            oprot.writeFieldBegin(CREATED_TS_FIELD_DESC);
            oprot.writeI64(this.createdTs);
        }
        // field stop marker
        oprot.writeByte((byte) 0);
    }

    /**
     * Produces text of the form XmPushActionCommand(id:..., appId:..., cmdName:...). id, appId and
     * cmdName are always shown, with null printed as "null". Optional fields appear only when
     * present. validate puts this text into its error message.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("XmPushActionCommand(");
        if (isSetTarget()) {
            sb.append("target:");
            if (this.target == null) {
                sb.append("null");
            } else {
                sb.append((Object) this.target);
            }
            sb.append(", ");
        }
        sb.append("id:");
        if (this.id == null) {
            sb.append("null");
        } else {
            sb.append(this.id);
        }
        sb.append(", appId:");
        if (this.appId == null) {
            sb.append("null");
        } else {
            sb.append(this.appId);
        }
        sb.append(", cmdName:");
        if (this.cmdName == null) {
            sb.append("null");
        } else {
            sb.append(this.cmdName);
        }
        // Because isSetCmdArgs already requires a non-null list, the null branch inside never
        // prints for cmdArgs. The same holds for target, packageName and category.
        if (isSetCmdArgs()) {
            sb.append(", cmdArgs:");
            if (this.cmdArgs == null) {
                sb.append("null");
            } else {
                sb.append(this.cmdArgs);
            }
        }
        if (isSetPackageName()) {
            sb.append(", packageName:");
            if (this.packageName == null) {
                sb.append("null");
            } else {
                sb.append(this.packageName);
            }
        }
        if (isSetCategory()) {
            sb.append(", category:");
            if (this.category == null) {
                sb.append("null");
            } else {
                sb.append(this.category);
            }
        }
        if (isSetUpdateCache()) {
            sb.append(", updateCache:");
            sb.append(this.updateCache);
        }
        if (isSetResponse2Client()) {
            sb.append(", response2Client:");
            sb.append(this.response2Client);
        }
        if (isSetCreatedTs()) {
            sb.append(", createdTs:");
            sb.append(this.createdTs);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks the required fields in order and reports only the first one missing. For example, if
     * both appId and cmdName are null, the message names only appId.
     */
    public void validate() throws TProtocolException {
        if (this.id == null) {
            throw new TProtocolException("Required field 'id' was not present! Struct: " + toString());
        } else if (this.appId == null) {
            throw new TProtocolException("Required field 'appId' was not present! Struct: " + toString());
        } else if (this.cmdName == null) {
            throw new TProtocolException("Required field 'cmdName' was not present! Struct: " + toString());
        }
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders field by field, in the same order as write. For each field, presence is compared
     * first and then value. The first nonzero result is returned, and 0 means every field matched.
     */
    @Override
    public int compareTo(Object obj) {
        int targetComparison4;
        int targetComparison5;
        int targetComparison6;
        int targetComparison7;
        int targetComparison8;
        int targetComparison9;
        int targetComparison10;
        int targetComparison11;
        int targetComparison12;
        int targetComparison13;
        XmPushActionCommand typedOther = (XmPushActionCommand) obj;
        if (!XmPushActionCommand.class.equals(typedOther.getClass())) {
            return XmPushActionCommand.class.getName().compareTo(XmPushActionCommand.class.getName());
        }
        // Boolean.compareTo ranks false below true, so an object without a target sorts before one
        // with a target. With this set and the other unset, the result is 1.
        int lastComparison5 = Boolean.valueOf(isSetTarget()).compareTo(Boolean.valueOf(typedOther.isSetTarget()));
        if (lastComparison5 != 0) {
            return lastComparison5;
        }
        if (isSetTarget() && (targetComparison13 = this.target.compareTo(typedOther.target)) != 0) {
            return targetComparison13;
        }
        int lastComparison6 = Boolean.valueOf(this.id != null).compareTo(Boolean.valueOf(typedOther.id != null));
        if (lastComparison6 != 0) {
            return lastComparison6;
        }
        // Strings compare lexicographically, so an id of "a1" sorts before "b0" whatever the later
        // fields hold.
        if (this.id != null && (targetComparison12 = this.id.compareTo(typedOther.id)) != 0) {
            return targetComparison12;
        }
        int lastComparison7 = Boolean.valueOf(this.appId != null).compareTo(Boolean.valueOf(typedOther.appId != null));
        if (lastComparison7 != 0) {
            return lastComparison7;
        }
        if (this.appId != null && (targetComparison11 = this.appId.compareTo(typedOther.appId)) != 0) {
            return targetComparison11;
        }
        int lastComparison8 = Boolean.valueOf(this.cmdName != null).compareTo(Boolean.valueOf(typedOther.cmdName != null));
        if (lastComparison8 != 0) {
            return lastComparison8;
        }
        if (this.cmdName != null && (targetComparison10 = this.cmdName.compareTo(typedOther.cmdName)) != 0) {
            return targetComparison10;
        }
        int lastComparison9 = Boolean.valueOf(isSetCmdArgs()).compareTo(Boolean.valueOf(typedOther.isSetCmdArgs()));
        if (lastComparison9 != 0) {
            return lastComparison9;
        }
        // List order is delegated to ByteEncoder.compareLists, and it is reached only when both
        // lists are present.
        if (isSetCmdArgs() && (targetComparison9 = ByteEncoder.compareLists(this.cmdArgs, typedOther.cmdArgs)) != 0) {
            return targetComparison9;
        }
        int lastComparison10 = Boolean.valueOf(isSetPackageName()).compareTo(Boolean.valueOf(typedOther.isSetPackageName()));
        if (lastComparison10 != 0) {
            return lastComparison10;
        }
        if (isSetPackageName() && (targetComparison8 = this.packageName.compareTo(typedOther.packageName)) != 0) {
            return targetComparison8;
        }
        int lastComparison11 = Boolean.valueOf(isSetCategory()).compareTo(Boolean.valueOf(typedOther.isSetCategory()));
        if (lastComparison11 != 0) {
            return lastComparison11;
        }
        if (isSetCategory() && (targetComparison7 = this.category.compareTo(typedOther.category)) != 0) {
            return targetComparison7;
        }
        int lastComparison12 = Boolean.valueOf(isSetUpdateCache()).compareTo(Boolean.valueOf(typedOther.isSetUpdateCache()));
        if (lastComparison12 != 0) {
            return lastComparison12;
        }
        // The primitive fields are compared by value only when both presence bits are set, using
        // ByteEncoder's boolean and long comparators.
        if (isSetUpdateCache() && (targetComparison6 = ByteEncoder.compareBooleans(this.updateCache, typedOther.updateCache)) != 0) {
            return targetComparison6;
        }
        int lastComparison13 = Boolean.valueOf(isSetResponse2Client()).compareTo(Boolean.valueOf(typedOther.isSetResponse2Client()));
        if (lastComparison13 != 0) {
            return lastComparison13;
        }
        if (isSetResponse2Client() && (targetComparison5 = ByteEncoder.compareBooleans(this.response2Client, typedOther.response2Client)) != 0) {
            return targetComparison5;
        }
        int lastComparison14 = Boolean.valueOf(isSetCreatedTs()).compareTo(Boolean.valueOf(typedOther.isSetCreatedTs()));
        if (lastComparison14 != 0) {
            return lastComparison14;
        }
        if (isSetCreatedTs() && (targetComparison4 = ByteEncoder.compareLongs(this.createdTs, typedOther.createdTs)) != 0) {
            return targetComparison4;
        }
        // Reached only when every field has the same presence on both sides and every present
        // value compares equal.
        return 0;
    }
}
