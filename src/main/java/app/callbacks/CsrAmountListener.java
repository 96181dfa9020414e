/*
 * Callback that receives the amount of a clicked CSR as a double.
 */
package app.callbacks;

public interface CsrAmountListener {
    void onClickedCsrAmount(double amount);
}
