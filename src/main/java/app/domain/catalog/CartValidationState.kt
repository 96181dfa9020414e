package app.domain.catalog

/**
 * State of a cart validation as CartUseCase.observeCartValidation() emits it (missing from the tree;
 * the four values its callers switch on).
 */
enum class CartValidationState {
    LOADING,
    SUCCESS,
    FAILED,
    ERROR_PRODUCTS,
}
