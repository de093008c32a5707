/*
 * Builds file names and paths. Shared files live in a "branovia" folder whose base depends on the
 * Android version, checked again on every call. Profile images get absolute paths in the app's
 * private files directory. Because getPublicPath ends in "/", file names are appended to it
 * directly.
 */
package br.com.welvanix.libreconhecimento.core.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class PathUtil {

    public static String getPublicPath(){
        // From Android Q on, the folder sits under shared Documents. Earlier versions use the
        // external storage root. Both paths end in "/branovia/".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/branovia/";
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/branovia/";
        }
    }

    public static String getUserImagePath(Context context) {
        // An absolute path inside the private files directory, which suits path-based helpers,
        // while getUserImgName gives the bare name that Context-based helpers expect.
        return new File(context.getFilesDir(), getUserImgName()).getAbsolutePath();
    }

    public static String getUserImageMiniPath(Context context) {
        return new File(context.getFilesDir(), getUserImgMiniName()).getAbsolutePath();
    }

    public static String getUserImgName() { return "perfil_img.jpg"; }

    public static String getUserImgMiniName() { return "perfil_img_mini.jpg"; }

    public static String getTeste1_Path(){
        // On Q and above this yields the shared Documents path followed by
        // "/branovia/teste_mg.jpg".
        return getPublicPath() + "teste_mg.jpg";
    }

    public static String getTeste2_Path(){
        return getPublicPath() + "perfil_lucia.jpg";
    }

    public static String getOcrFilename(){
        return "ocr_temp.jpg";
    }

    public static String getFacePath(){
        // Each path getter joins the public folder with the name from its paired filename getter,
        // so the full path and the bare name always match.
        return getPublicPath() + getFaceFilename();
    }

    public static String getFaceFilename(){
        return "face_temp.jpg";
    }

    public static String getFaceCadastroPath(){
        return getPublicPath() + getFaceCadastroFilename();
    }

    public static String getFaceCadastroFilename(){
        return "face_cadastro_temp.jpg";
    }

    public static String getFaceMaxPath(){
        return getPublicPath() + getFaceMaxFilename();
    }

    public static String getFaceMaxFilename(){
        return "face_temp_max.jpg";
    }

    public static String getDocumentPath(){
        return getPublicPath() + getDocumentFileName();
    }

    public static String getDocumentFileName(){
        return "document_id.jpg";
    }

    public static String getFaceMiniPath(){
        return getPublicPath() + getFaceMiniFilename();
    }

    public static String getFaceMiniFilename(){
        return "face_mini_temp.jpg";
    }

    public static String getModelPath(){
        // The model file is looked up in the shared branovia folder, so that folder must already
        // exist and hold the file.
        return getPublicPath() + getModelName();
    }

    public static String getModelName() {
        return "dlib_face_model.dat";
    }
}
