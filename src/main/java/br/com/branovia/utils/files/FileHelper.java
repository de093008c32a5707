package br.com.branovia.utils.files;

/**
 * The utils module's file helper is the same as libreconhecimento's: savePublic, deleteFile and the
 * other static helpers are inherited from it.
 */
public class FileHelper extends br.com.welvanix.libreconhecimento.core.util.FileHelper {
}
