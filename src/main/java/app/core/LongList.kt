/*
 * Growable list of primitive longs backed by a LongArray, with a mode that switches add between
 * appending every value and skipping values already present. size marks the live prefix of
 * elements, growth copies into a larger array, and remove shifts later values down by one. Lookups
 * and duplicate checks scan linearly from index 0.
 */
package app.core

class LongList {

    lateinit var elements: LongArray
    /**
     * Only indices below size hold live values; the slots after it are spare capacity.
     */
    var size = 0
    var mode =0
    constructor(capacity: Int) {
        this.elements = LongArray(capacity)
    }


    constructor(marker: Byte, mode: Int) {
        //mode 0 AnyList, 1 UniqueList
        this.mode=mode
        // Any mode other than 1 becomes 0, and this constructor starts with room for 32 values.
        if (mode != 1) {
            this.mode = 0
        }
        this.elements = LongArray(32)
    }

    fun add(element: Long) {
        when(mode){
            0->{

                if (size == this.elements.size) {
                    // A full array grows to twice the size, or to 1 when empty: size 0 gives
                    // capacity 1, and size 4 gives 8.
                    this.elements = this.elements.copyOf(maxOf(size + 1, 2 * size))
                }
                this.elements[size++] = element

            }

            else->{
                // Unique mode appends only values not already present, at the cost of one linear
                // scan per add.
                if(!contains(element)){
                    val index = size
                    if (index >= this.elements.size) {
                        this.elements = this.elements.copyOf(maxOf(index + 1, 2 * this.elements.size))
                    }

                    this.elements[index]= element
                    if (index >= size) {
                        size = index + 1
                    }
                }

            }
        }


    }

    fun addAll(array: LongArray) {
        val requiredSize = size + array.size

        if (requiredSize > elements.size) {
            // Grows to double the capacity or the exact size needed, whichever is larger; in
            // unique mode duplicates are not filtered here.
            elements = elements.copyOf(maxOf(elements.size * 2, requiredSize))
        }

        System.arraycopy(array, 0, elements, size, array.size)
        size = requiredSize
    }

    operator fun contains(element: Long):Boolean{
        for (j in 0 until size){
            if(elements[j] == element){
                return true
            }
        }
        return false;
    }
    operator fun get(index: Int): Long {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }
        return elements[index]
    }


    fun remove(element: Long){
        for (i in 0 until size){
            if(element==this.elements[i]){
                var memory_shifter = i
                // Removes only the first match and shifts later values left; the last old slot
                // keeps its value but now lies past size.
                for(j in i..(size-2)){
                    elements[memory_shifter]=elements[memory_shifter+1]
                    memory_shifter+=1
                }
                size-=1

                return
            }
        }
    }
}
