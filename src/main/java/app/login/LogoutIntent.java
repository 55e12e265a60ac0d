/*
 * A field-free TongitsIntent held as the shared INSTANCE. Equality is by type alone, so hashCode
 * is one fixed constant and toString is the bare class name.
 */
package app.login;

import intents.TongitsIntent;

public final class LogoutIntent extends TongitsIntent {
    public static final LogoutIntent INSTANCE = new LogoutIntent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof LogoutIntent;
    }

    @Override
    public final String toString() {
        return "LogoutIntent";
    }

    @Override
    public final int hashCode() {
        return 1553801186;
    }
}
