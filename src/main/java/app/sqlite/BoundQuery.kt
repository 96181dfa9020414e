/*
 * Pairs an SQL string with optional arguments. The bind method hands those arguments to a shared
 * binder, which picks the statement bind call for each value by its Kotlin type.
 */
package app.sqlite

class BoundQuery(
  query: String,
  private val bindArgs: Array<out Any?>?,
) : SqlProgram {

  private val sql = query

  /**
   * With no arguments, bindArgs is null and bind binds nothing.
   */
  constructor(query: String) : this(query, null)

  companion object {
    // A single binder instance serves every query, and the binder keeps no state.
    val binder = ArgBinder()
  }

  override fun bind(statement: SqlStatement) {
    binder.bindAll(statement, bindArgs)
  }

  override fun sql(): String = sql

  class ArgBinder {
    private fun bindArg(
      statement: SqlStatement,
      index: Int,
      arg: Any?,
    ) {
      // Narrow types are widened: Float becomes Double, Int, Short and Byte become Long, and
      // Boolean becomes 1 or 0. Any other type throws IllegalArgumentException.
      when (arg) {
        null -> statement.bindNull(index)
        is ByteArray -> statement.bindBlob(index, arg)
        is Float -> statement.bindDouble(index, arg.toDouble())
        is Double -> statement.bindDouble(index, arg)
        is Long -> statement.bindLong(index, arg)
        is Int -> statement.bindLong(index, arg.toLong())
        is Short -> statement.bindLong(index, arg.toLong())
        is Byte -> statement.bindLong(index, arg.toLong())
        is String -> statement.bindText(index, arg)
        is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
        else -> throw IllegalArgumentException(
          "Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String",
        )
      }
    }

    // SQLite bind indices start at 1
    fun bindAll(
      statement: SqlStatement,
      bindArgs: Array<out Any?>?,
    ) {
      // A null array binds nothing, and an element at array position 2 is bound at index 3.
      bindArgs?.forEachIndexed { zeroBasedIndex, value ->
        bindArg(
          statement,
          zeroBasedIndex + 1,
          value,
        )
      }
    }
  }
}
