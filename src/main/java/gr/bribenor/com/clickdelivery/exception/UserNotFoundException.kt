/*
 * An Exception subtype whose message is optional and defaults to null.
 */
package gr.bribenor.com.clickdelivery.exception

class UserNotFoundException(message: String? = null) : Exception(message)
