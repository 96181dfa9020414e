/*
 * Wraps one reset error message string, stored and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ResetErrorParams {
  private final String resetErrorMessage;

  public ResetErrorParams(String resetErrorMessage) {
    this.resetErrorMessage = resetErrorMessage;
  }

  public String getResetErrorMessage() {
    return resetErrorMessage;
  }
}
