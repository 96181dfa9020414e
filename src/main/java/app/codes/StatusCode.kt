/*
 * Represents a code string as either a root code or a child code that may name a parent.
 */
package app.codes

sealed class StatusCode(val code: String) {
    class RootCode(code: String) : StatusCode(code)
    class ChildCode(val parentCode: String?, code: String) : StatusCode(code)
}
