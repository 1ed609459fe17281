package ixrevo.com.comutils.extensions

// Keeps the first element for each distinct key returned by [distinctBy].
fun <T, K> List<T>.mapDistinct(distinctBy: (T) -> K) = HashSet<K>()
        .let { distinctCheckerSet ->
            mutableListOf<T>().apply {
                // Input order is kept.
                this@mapDistinct.forEach {
                    if (distinctCheckerSet.add(distinctBy(it))) {
                        this += it
                    }
                }
            }
        }

// Return new lists of [T] after applying [K] to a set of objects if
// can be applied on [K] otherwise takes it anyway.
fun <T, K> Iterable<T>.distinctByOrTakeAnyway(selector: (T) -> K?): List<T> {
    val set = HashSet<K>()
    // Items with a null key are all kept, even repeated ones.
    return this.fold(mutableListOf()) { acc, item ->
        val key = selector(item)
        // Take the item if its key is null or
        // the key isn't already in the set
        if (key == null || set.add(key))
            acc += item
        acc
    }
}
