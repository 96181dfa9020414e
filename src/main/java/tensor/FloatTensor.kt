/*
 * Holds floats in a flat array shaped by an int array; reshape swaps in a new zeroed array holding
 * the leading values that fit.
 */
package tensor

class FloatTensor(shape: IntArray) {

    private var shape: IntArray

    private var size: Int = 0

    // Flat float storage, sized to the product of the shape's dimensions
    var data: FloatArray
        private set

    init {
        this.shape = shape
        size = computeSize(shape)
        data = FloatArray(size)
    }

    val rank: Int
        get() = shape.size

    fun getDim(dim: Int): Int {
        return shape[dim]
    }

    fun reshape(shape: IntArray) {
        this.shape = shape
        val newSize = computeSize(shape)
        val newData = FloatArray(newSize)
        // Only the overlapping prefix survives: [2,3] to [4] keeps the first 4 of 6 values, and
        // [2] to [2,2] leaves the last 2 at zero.
        System.arraycopy(data, 0, newData, 0, Math.min(size, newSize));
        data = newData
        size = newSize
    }

    companion object {

        /**
         * The product of all dimensions; an empty shape makes reduce throw.
         */
        private fun computeSize(shape: IntArray): Int {
            return shape.reduce { result, dim -> result * dim }
        }
    }

}
