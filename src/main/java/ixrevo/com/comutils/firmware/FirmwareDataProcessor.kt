/*
 * Turns a firmware zip archive into an array of small byte chunks. startDfuUpdate stores the
 * application context, extracts the archive's .pkg entry into the app's files directory, then
 * reads that file back in 200-byte pieces. The context must be set before extraction, because it
 * supplies the output directory.
 */
package ixrevo.com.comutils.firmware

import android.content.Context
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

class FirmwareDataProcessor {
    /**
     * Assigned only in startDfuUpdate, before extractZipFile reads filesDir from it.
     */
    private lateinit var appContext: Context
    fun startDfuUpdate(path: String, context: Context):Array<ByteArray>{
        // Extract the zip file and get the DFU package file
        appContext = context.applicationContext
        // Gets the path of the .pkg file written to the files directory; the extraction throws
        // IOException if none exists.
        val pkgFile = extractZipFile(path)
        val dfuData = splitFileIntoChunks(pkgFile)

        Timber.i("Dfuv2ViewModel sending firmware bytes to BLEService")

        return dfuData
    }

    private fun extractZipFile(zipFilePath: String): String {
        val zipFile = File(zipFilePath)

        val fis = FileInputStream(zipFile)
        val zis = ZipInputStream(fis)

        try {
        // Iterate through the entries in the zip file
        var entry = zis.nextEntry
        var pkgFilePath: String? = null

        while (entry != null) {
            val entryName = entry.name
            Timber.i("extractZipFile fileName $entryName")
            // Every entry ending in .pkg is written out, and each match overwrites pkgFilePath, so
            // if there are several the last one is returned.
            if (entryName.endsWith(".pkg")) {
                // File found, extract and save it
                val baseDir = appContext.filesDir
                val outputFile = File(baseDir, entryName)
                val basePath = baseDir.canonicalPath + File.separator
                // Canonical paths resolve segments such as "../", so an entry that would land
                // outside filesDir is rejected. The trailing separator on basePath stops a sibling
                // directory whose name merely starts with the same text from passing the prefix
                // test.
                if (!outputFile.canonicalPath.startsWith(basePath)) {
                    zis.close()
                    throw IOException("Invalid entry path in the archive: $entryName")
                }
                pkgFilePath = outputFile.path
                FileOutputStream(outputFile).use { fos ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // ZipInputStream.read returns data of the current entry only and -1 at its
                    // end, so this copies just the one entry.
                    while (zis.read(buffer).also { bytesRead = it } > 0) {
                        fos.write(buffer, 0, bytesRead)
                    }
                }
            }
            entry = zis.nextEntry
        }
        // Close the entry; the finally below closes the stream
        zis.closeEntry()

        // An archive with no .pkg entry ends here with an IOException.
        return pkgFilePath ?: throw IOException("File not found in the archive")
        } finally {
            zis.close()
        }
    }

    /**
     * Reuses a single buffer, so each read is copied out. copyOf(bytesRead) trims the last chunk,
     * e.g. a 450-byte file gives chunks of 200, 200 and 50 bytes; an empty file gives an empty
     * array.
     */
    fun splitFileIntoChunks(filePath: String): Array<ByteArray> {
        val file = File(filePath)
        val inputStream = FileInputStream(file)
        val chunkSize = 200
        val buffer = ByteArray(chunkSize)
        val chunks = mutableListOf<ByteArray>()

        inputStream.use { stream ->
            var bytesRead: Int
            while (stream.read(buffer).also { bytesRead = it } != -1) {
                val chunk = buffer.copyOf(bytesRead)
                chunks.add(chunk)
            }
        }
        inputStream.close()

        return chunks.toTypedArray()
    }

}
