package ixrevo.com.comutils.bluetooth.model

import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

/**
 * Hands out message ids. Queued messages outlive the process in messages.db, where the id column
 * is UNIQUE, and the peer echoes ids back in its acks, so ids must not repeat across restarts.
 * The sequence therefore starts at a random positive value on each process start and counts up
 * from there, skipping 0 and negative values.
 */
object MessageIdGenerator {

    private val lastId = AtomicInteger(Random.nextInt(1, Int.MAX_VALUE / 2))

    @JvmStatic
    fun generateId(): Int {
        var id = lastId.incrementAndGet()
        while (id <= 0) {
            lastId.compareAndSet(id, 1)
            id = lastId.incrementAndGet()
        }
        return id
    }
}
