/*
 * Has no members, and the private constructor blocks instances elsewhere.
 */
package com.talleren.db;

public final class DbResources {
    private DbResources() {
    }
}
