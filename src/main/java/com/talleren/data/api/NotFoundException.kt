/*
 * An Exception subclass that carries only a message.
 */
package com.talleren.data.api

class NotFoundException(message: String) : Exception(message)
