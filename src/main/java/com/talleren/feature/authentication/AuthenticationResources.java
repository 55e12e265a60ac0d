/*
 * Holds no members, and its private constructor keeps it from being instantiated.
 */
package com.talleren.feature.authentication;

public final class AuthenticationResources {
    private AuthenticationResources() {
    }
}
