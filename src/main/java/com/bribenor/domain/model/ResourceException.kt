/*
 * Wraps a Resource in an exception so it can be thrown and caught.
 */
package com.bribenor.domain.model

import xb.Resource

class ResourceException(val resource: Resource) : Exception()
