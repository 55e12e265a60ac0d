/*
 * Exception type that carries only a message string.
 */
package com.talleren.data.api

class ApiException(message: String) : Exception(message)
