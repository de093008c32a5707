/*
 * Converts between bytes, files, streams and bitmaps. Bitmaps are encoded as JPEG into an
 * in-memory buffer. The AndRecycle variants then release the bitmap through BitmapHelper, so
 * callers must not touch that bitmap afterwards. Files are read whole into a single array, and
 * streams are copied in 16 KB chunks.
 */
package br.com.welvanix.branovia.sp.data.local.file

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import br.com.welvanix.branovia.sp.util.midia.BitmapHelper
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

object IOUtil {
    @Throws(IOException::class)
    fun readFile(file: String): ByteArray = readFile(File(file))

    @Throws(IOException::class)
    fun readBitmapAndRecycle(bitmap: Bitmap): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // A recycled bitmap is skipped, so the result is an empty array rather than an exception.
        // Quality 100 is the top of the JPEG scale.
        if (!bitmap.isRecycled) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        }
        val byteArray = byteArrayOutputStream.toByteArray()
        byteArrayOutputStream.close()
        BitmapHelper.recycle(bitmap)
        return byteArray
    }

    @Throws(IOException::class)
    @JvmStatic
    fun readBitmap(bitmap: Bitmap): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        if (!bitmap.isRecycled)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        byteArrayOutputStream.close()
        return byteArray
    }

    @Throws(IOException::class)
    @JvmStatic
    fun readBitmapAndRecycle(bitmap: Bitmap, quality: Int): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        if (!bitmap.isRecycled)
            // quality goes straight to compress, which accepts values from 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        byteArrayOutputStream.close()
        BitmapHelper.recycle(bitmap)
        return byteArray
    }

    @Throws(IOException::class)
    fun readFile(file: File?): ByteArray {
        val raf = RandomAccessFile(file, "r")
        try {
            val longLength = raf.length()
            // toInt truncates lengths above Int.MAX_VALUE, so comparing the result back to the
            // Long detects files too large for one array.
            val length = longLength.toInt()

            if (length.toLong() != longLength)
                throw IOException("File size >= 2 GB")

            val data = ByteArray(length)
            // readFully keeps reading until the array is full and throws EOFException if the file
            // ends first.
            raf.readFully(data)
            raf.close()
            return data
        } finally {
            raf.close()
        }
    }

    @Throws(IOException::class)
    @JvmStatic
    fun writeToFile(src: File?, bytes: ByteArray?) {
        // FileOutputStream truncates an existing file, so bytes replace its previous contents.
        val out = BufferedOutputStream(FileOutputStream(src))
        try {
            out.write(bytes)
            out.flush()
        } finally {
            out.close()
        }
    }

    @Throws(IOException::class)
    fun toByteArray(inputStream: InputStream): ByteArray {
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        var bytesRead: Int
        // read returns -1 at end of stream. The also assignment captures the count, so only bytes
        // actually read are written.
        while (inputStream.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
            output.write(buffer, 0, bytesRead)
        }
        output.flush()
        val result = output.toByteArray()
        output.close()
        return result
    }

    /**
     * Returns null when the bytes do not decode as an image.
     */
    fun getBitmapFromByte(bytes: ByteArray): Bitmap? =
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
