package br.com.welvanix.libreconhecimento.core.util;

import java.security.MessageDigest;

public class MD5Helper {

    public static String getHashMD5(byte[] data){
        return getMd5OfFile(data);
    }

    /**
     * Computes the MD5 hash of the given bytes.
     * @param byte_data data
     * @return upper-case hexadecimal MD5 string
     */
    public static String getMd5OfFile(byte[] byte_data) {
        //String buffer to store the converted bytes
        String hashtext = "";
        // Any failure leaves hashtext empty, so an empty string is returned.
        try {
            //get md5 instance. The algorithm parameter is case insensitive
            MessageDigest md = MessageDigest.getInstance("MD5");

            //update the MD5 hash with the data
            md.update(byte_data);

            //get the hash value over the bytes input
            byte[] resDigest = md.digest();

            //convert the byte hash
            // to hash string (hexadecimal)
            for (int i = 0; i < resDigest.length; i++) {
                // Adding 0x100 forces three hex digits so substring(1) keeps leading zeros: 0x0a
                // becomes "10a", which becomes "0a".
                hashtext += Integer.toString( ( resDigest[i] & 0xff ) + 0x100, 16).substring( 1 );
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return hashtext.toUpperCase();
    }
}
