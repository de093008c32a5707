/*
 * Low-level byte I/O: reads a whole file into an array of exactly its length, writes a byte array
 * through a buffered stream, and drains an InputStream into memory. FileHelper uses writeToFile
 * and toByteArray.
 */
package br.com.welvanix.libreconhecimento.core.util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class IOUtil {

    public static byte[] readFile(String fileName) throws IOException {
        return readFile(new File(fileName));
    }

    public static byte[] readFile(File file) throws IOException {
        // Open file
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try {
            // Get and check length
            long longlength = f.length();
            // A length of 2^31 or more changes value when cast; 2,147,483,648 becomes negative, so
            // it is rejected.
            int length = (int) longlength;
            if (length != longlength)
                throw new IOException("File size >= 2 GB");
            // Read file and return data
            byte[] data = new byte[length];
            // readFully throws EOFException if the file holds fewer bytes than its reported
            // length.
            f.readFully(data);
            f.close();
            return data;
        } finally {
            // The finally block closes the file on the error paths as well.
            f.close();
        }
    }

    public static void writeToFile(File file, byte[] buff) throws IOException {
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bos.write(buff);
                // flush pushes any buffered bytes to the file before close.
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrowing after printing lets callers such as savePublic detect the failure.
            throw e;
        }

    }

    public static byte[] toByteArray(InputStream input) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int size;
        byte[] content = null;
        try {
            // Reads up to 16384 bytes per chunk until read returns -1. On an IOException the
            // method returns null, and the input stream is left for the caller to close.
            while ((size = input.read(buffer, 0, 16384)) != -1)
                output.write(buffer, 0, size);
            output.flush();
            content = output.toByteArray();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

}
