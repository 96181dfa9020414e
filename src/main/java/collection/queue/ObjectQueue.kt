/*
 * A first-in, first-out queue backed by an ArrayList: enqueue appends and always returns true,
 * while peek and dequeue read the front and return null when the queue is empty.
 */
package collection.queue

class ObjectQueue : Queue {

    private val list = ArrayList<Any>()

    override fun dequeue(): Any? {
        return list.removeFirstOrNull()
    }

    override fun enqueue(element: Any): Boolean {
        list.add(element)
        return true
    }

    override val count: Int
        get() = list.count()

    override fun isEmpty(): Boolean {
        return super.isEmpty()
    }

    override fun peek(): Any? {
        return list.firstOrNull()
    }
}
