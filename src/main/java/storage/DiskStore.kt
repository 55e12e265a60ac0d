package storage

/** A disk store that remembers whether writing its journal failed. */
class DiskStore {
    var hasIoError: Boolean = false
}
