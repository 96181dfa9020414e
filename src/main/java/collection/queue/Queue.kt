package collection.queue

/**
 * A first-in first-out queue (written from its implementation, ObjectQueue).
 */
interface Queue {

    val count: Int

    fun enqueue(element: Any): Boolean

    fun dequeue(): Any?

    fun peek(): Any?

    fun isEmpty(): Boolean = count == 0
}
