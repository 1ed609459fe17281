/*
 * Starts a firmware update on the band by passing a package path to the shared BLE service through
 * an app broadcast, with progress reported to a listener the caller supplies. Two file helpers
 * prepare firmware files: one copies .pkg entries out of a zip archive into app storage, and the
 * other splits a file into byte chunks.
 */
package com.ixrevo.viewModels

import android.content.Intent

import androidx.lifecycle.ViewModel

import com.ixrevo.MyApp

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import ixrevo.com.comutils.bluetooth.extensions.sendIxrevoBroadcast
import ixrevo.com.comutils.bluetooth.mangers.BLECommunicationManager
import ixrevo.com.comutils.interfaces.FotaProgressListenerAdapter

import timber.log.Timber

class Dfuv2ViewModel : ViewModel() {

    private val chunkSize = 60
     fun startDfuUpdate(
         path: String,
         version: String,
         dfuProgressListener: FotaProgressListenerAdapter
     ) {
        Timber.i("Dfuv2ViewModel startDfuUpdate")
        // The BLE service must already exist; if it is null, this throws NullPointerException
        // before anything is sent.
        val bluetoothLeService = BLECommunicationManager.bluetoothLeService!!
        // The listener is attached before the broadcast goes out, so it is in place when the
        // update begins.
        bluetoothLeService.setFotaProgressListenerAdapter(dfuProgressListener)
        // The path travels in the PATH extra of this action, so the handler of the action must
        // read that exact name.
        val intent = Intent("com.ixrevo.bandconnection.ACTION_START_FOTA").apply {
            putExtra("PATH", path)
        }

         val context = MyApp.instance.applicationContext!!
         context.sendIxrevoBroadcast(intent)
    }



    /**
     * Copies every entry ending in .pkg into filesDir under its entry name and returns the path of
     * the last one copied. It throws IOException when no entry matches. E.g. an archive holding
     * a.pkg then b.pkg returns filesDir/b.pkg.
     */
    private fun extractZipFile(zipFilePath: String): String {
        val zipFile = File(zipFilePath)

        val zipInputStream = ZipInputStream(FileInputStream(zipFile))
        var zipEntry: ZipEntry? = zipInputStream.nextEntry
        var extractedFilePath: String? = null

        while (zipEntry != null) {
            val fileName = zipEntry.name
            Timber.i("extractZipFile fileName $fileName")
            if (fileName.endsWith(".pkg")) {
                val extractedFile = File(MyApp.instance.filesDir, fileName)
                extractedFilePath = extractedFile.path

                val fileOutputStream = FileOutputStream(extractedFile)
                val buffer = ByteArray(1024)
                var length: Int

                // Reading stops at the end of the current entry, so only that entry's bytes are
                // written.
                while (zipInputStream.read(buffer).also { length = it } > 0) {
                    fileOutputStream.write(buffer, 0, length)
                }
                fileOutputStream.close()
            }


            zipEntry = zipInputStream.nextEntry
        }

        zipInputStream.closeEntry()
        zipInputStream.close()

        return extractedFilePath ?: throw IOException("File not found in the archive")
    }
    /**
     * Reads in blocks of up to 200 bytes and copies each one, because the buffer is reused. Each
     * chunk is trimmed to the count actually read, e.g. a 450-byte file usually gives 200, 200 and
     * 50, and an empty file gives an empty array.
     */
    fun splitFileIntoChunks(filePath: String): Array<ByteArray> {
        val file = File(filePath)
        val fileInputStream = FileInputStream(file)
        val buffer = ByteArray(200)
        val chunks = mutableListOf<ByteArray>()

        fileInputStream.use { inputStream ->
            var bytesRead = inputStream.read(buffer)

            while (bytesRead != -1) {
                chunks.add(buffer.copyOf(bytesRead))
                bytesRead = inputStream.read(buffer)
            }
        }
        fileInputStream.close()

        return chunks.toTypedArray()
    }
}
