package br.com.welvanix.branovia.sp.util.midia

/**
 * JPEG quality (0-100) for a photo of the given size: the more pixels, the stronger the
 * compression, so stored and sent files stay about the same size.
 */
object CompreensaoUtil {

    operator fun get(width: Int, height: Int): Int {
        val pixels = width.toLong() * height.toLong()
        return when {
            pixels <= 640L * 480L -> 95
            pixels <= 1280L * 720L -> 90
            pixels <= 1920L * 1080L -> 85
            pixels <= 4000L * 3000L -> 80
            else -> 75
        }
    }
}
