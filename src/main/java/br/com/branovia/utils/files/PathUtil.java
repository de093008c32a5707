/*
 * Builds fixed file names and absolute paths for profile images, face captures, an identity
 * document and a face model. Each image path joins a constant name, taken from its paired name
 * getter, with the app's internal files directory. A getter therefore returns the same path every
 * time for a given context, so every writer of one kind shares a single file. The model path
 * instead lives in shared external storage, and the platform version picks its folder.
 */
package br.com.branovia.utils.files;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class PathUtil {

    public static String getUserImagePath(Context context) {
        return new File(context.getFilesDir(), PathUtil.getUserImgName()).getAbsolutePath();
    }

    public static String getFacePath(Context context) {
        return new File(context.getFilesDir(), getFaceFilename()).getAbsolutePath();
    }

    public static String getFaceCadastroPath(Context context) {
        return new File(context.getFilesDir(), getFaceCadastroFilename()).getAbsolutePath();
    }

    public static String getUserImageMiniPath(Context context) {
        return new File(context.getFilesDir(), PathUtil.getUserImgMiniName()).getAbsolutePath();
    }

    public static String getUserImgMiniName() {
        return "perfil_img_mini.jpg";
    }

    public static String getUserImgName() {
        return "perfil_img.jpg";
    }

    public static String getFaceMaxPath(Context context) {
        return new File(context.getFilesDir(), getFaceMaxFilename()).getAbsolutePath();
    }

    public static String getDocumentPath(Context context) {
        return new File(context.getFilesDir(), getDocumentFileName()).getAbsolutePath();
    }

    public static String getFaceMiniPath(Context context) {
        return new File(context.getFilesDir(), getFaceMiniFilename()).getAbsolutePath();
    }

    public static String getFaceFilename() {
        return "face_temp.jpg";
    }

    public static String getFaceCadastroFilename() {
        return "face_cadastro_temp.jpg";
    }

    public static String getFaceMaxFilename() {
        return "face_temp_max.jpg";
    }

    public static String getDocumentFileName() {
        return "document_id.jpg";
    }

    public static String getFaceMiniFilename() {
        return "face_mini_temp.jpg";
    }

    public static String getModelName() {
        return "dlib_face_model.dat";
    }

    /**
     * From Android 10 (API 29) on, this uses the public Documents directory, and older versions
     * use the storage root. Both results end with a slash, so a file name can be appended
     * directly.
     */
    public static String getPublicPath() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/branovia/";
        }else{
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/branovia/";
        }
    }

    /**
     * Plain concatenation, for example the public folder followed by dlib_face_model.dat. It does
     * not check that the file exists.
     */
    public static String getModelPath() {
        return  getPublicPath() + PathUtil.getModelName();
    }
}
