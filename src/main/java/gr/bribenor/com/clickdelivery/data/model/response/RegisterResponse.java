/*
 * Register reply that adds nothing to LoginResponse and inherits all its fields.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

public class RegisterResponse extends LoginResponse {
}
