/*
 * Empty abstract class with no members, so it offers nothing to call.
 */
package gr.bribenor.com.clickdelivery.data.rxtransformer;

public abstract class RxTransformers {

}
