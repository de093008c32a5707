/*
 * Reads and writes byte arrays and bitmaps in two places: the app's private files directory
 * through a Context, and absolute paths such as the shared folder from PathUtil. Raw byte copying
 * is handed to IOUtil, and bitmap decoding is done by BitmapFactory. criarPasta builds the shared
 * folder, and the path-based save only succeeds once that folder exists.
 */
package br.com.welvanix.libreconhecimento.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static file helpers. Errors are printed and swallowed, so callers see null, false, an empty or
 * partly filled result, or nothing happen.
 */
public class FileHelper {

    public static void savePrivate(Context context, String fileName, byte[] data) {
        // This File is resolved from fileName as given, not inside the app's files directory where
        // openFileOutput writes below.
        File oldFile = new File(fileName);
        if (oldFile.exists()) {
            oldFile.delete();
        }

        try {
            // openFileOutput puts the file in the app's private files directory, and MODE_PRIVATE
            // replaces any existing content there; a name that contains a path separator throws
            // and is caught below.
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same write as savePrivate, but without deleting anything first.
     */
    public static void savePrivateOld(Context context, String fileName, byte[] data) {

        try {
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the file could not be written.
     */
    public static boolean savePublic(String fileName, byte[] data) {

        try {
            // writeToFile rethrows its IOException after printing it, which is what lets this
            // method report false.
            IOUtil.writeToFile(new File(fileName), data);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static Bitmap getFile(Context context, String fileName) {
        FileInputStream fis;

        try {
            fis = context.openFileInput(fileName);
            try {
                // decodeStream returns null when the bytes are not a decodable image, so null here
                // means either a missing file or bad data.
                return BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    // A failure while closing is only printed, so the decoded bitmap is still
                    // returned.
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Bitmap getFile(String fileName) {

        try {
            // fileName is an absolute or process-relative path, not a name in the private
            // directory.
            return BitmapFactory.decodeFile(fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] getByte(File file) {
        // The file length is cast to int and sizes both buffers, so the result always has that
        // length even if reading fails part way.
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        byte[] tmpBuff = new byte[size];
        try {
            FileInputStream fis = new FileInputStream(file);

            int read = fis.read(bytes, 0, size);
            // One read may return fewer bytes than asked. For example, with size 10 and a first
            // read of 6, remain is 4 and the next chunk is copied in at offset 6.
            if (read < size) {
                int remain = size - read;
                while (remain > 0) {
                    read = fis.read(tmpBuff, 0, remain);
                    System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
                    remain -= read;
                }
            }
            fis.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    public static byte[] getByte(Context context, String fileName) {

        byte[] bytes = null;
        try {
            FileInputStream fis = context.openFileInput(fileName);
            // toByteArray returns null if reading fails, so callers can get null here either from
            // that or from a missing file.
            bytes = IOUtil.toByteArray(fis);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    public static void deleteFile(Context context, String path) {

        try {
            // A path with a slash is treated as a full path. If the file still exists after
            // delete, only its last segment is removed from the private directory, so "/a/b/x.jpg"
            // falls back to deleting "x.jpg".
            if (path.contains("/")) {
                File fileDel = new File(path);
                fileDel.delete();
                if (fileDel.exists()) {
                    fileDel = new File(fileDel.getName());
                    context.deleteFile(fileDel.getName());
                }
            } else {
                // A bare name is resolved inside the app's files directory.
                File f = new File(context.getFilesDir(), path);
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mkdir creates one level only, so Documents is made before the branovia folder inside it.
     */
    public static void criarPasta() throws Exception {

        //Criação das pastas do aplicativo
        if (!Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).exists()) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdir();
        }

        //Criando pasta de vistoria
        try {
            // The mkdir result is not checked, so only a thrown exception leads to the error
            // below.
            String path = PathUtil.getPublicPath();
            File d = new File(path);
            if (!d.exists()) {
                d.mkdir();
            }
        } catch (Exception e) {
            // The original exception is replaced, so its cause is not passed on to the caller.
            throw new Exception("Não foi possível criar a pasta do BranoVia.");
        }
    }
}
