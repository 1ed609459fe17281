/*
 * Static helpers for Java and Kotlin callers: they compress and decompress byte arrays through the
 * zip and unzip extensions, and read or write whole files at a path.
 */
package ixrevo.com.comutils

import java.io.File
import java.io.IOException
import ixrevo.com.comutils.extensions.unzip
import ixrevo.com.comutils.extensions.zip

object FileUtils {

    @JvmStatic
    @Throws(IOException::class)
    fun zipBytes(byteArray: ByteArray): ByteArray {
        return byteArray.zip()
    }
    @JvmStatic
    fun unzipBytes(byteArray: ByteArray): ByteArray {
        return byteArray.unzip()
    }
    @JvmStatic
    fun saveToFile(path: String, value: String) {
        File(path)
            .writeText((value))
    }
    @JvmStatic
    fun saveToFile(path: String, value: ByteArray) {
        File(path)
            .writeBytes((value))
    }
    @JvmStatic
    fun readFile(path: String): ByteArray{
            return File(path)
                .readBytes()
    }
    /**
     * Reads the entire file into memory and decodes it as UTF-8.
     */
    @JvmStatic
    fun readFileAsString(path: String): String {
            return File(path)
                .readText()
    }
}
