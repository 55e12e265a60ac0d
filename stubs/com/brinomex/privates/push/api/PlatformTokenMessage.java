// Stand-in for the MT push SDK's PlatformTokenMessage (renamed com.brinomex; not served here): the
// token a phone maker's push service gave the app.
package com.brinomex.privates.push.api;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformTokenMessage implements Parcelable {
    private byte platform;
    private String token;

    public PlatformTokenMessage() {
    }

    public PlatformTokenMessage setPlatform(byte platform) {
        this.platform = platform;
        return this;
    }

    public PlatformTokenMessage setToken(String token) {
        this.token = token;
        return this;
    }

    public byte getPlatform() {
        return platform;
    }

    public String getToken() {
        return token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(platform);
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlatformTokenMessage> CREATOR = new Creator<PlatformTokenMessage>() {
        @Override
        public PlatformTokenMessage createFromParcel(Parcel in) {
            return new PlatformTokenMessage().setPlatform(in.readByte()).setToken(in.readString());
        }

        @Override
        public PlatformTokenMessage[] newArray(int size) {
            return new PlatformTokenMessage[size];
        }
    };
}
