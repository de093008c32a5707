/*
 * Checks the image hashes of VistoriaMidiaHashUtil. A smooth half-size rescale must stay within 8
 * bits of the original under both pHash and dHash. The inverted picture must differ by more than
 * 16 bits under pHash, and pHash must survive a round trip through its string form. gradient draws
 * a grey ramp whose brightness flips on alternate cells of a 4x4 checkerboard.
 */
package br.com.welvanix.branovia.sp.domain.helper

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VistoriaMidiaHashUtilTest {

    private fun gradient(w: Int, h: Int, invert: Boolean): Bitmap {
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (y in 0 until h) for (x in 0 until w) {
            // For 320x240 at x = 319, y = 239: (255 + 128) / 2 = 191.
            var v = (x * 255 / (w - 1) + y * 128 / (h - 1)) / 2
            // Cells are 80x60 pixels; at that pixel 319/80 + 239/60 = 3 + 3 = 6 is even, so v
            // becomes 255 - 191 = 64.
            if ((x / (w / 4) + y / (h / 4)) % 2 == 0) v = 255 - v
            if (invert) v = 255 - v
            bmp.setPixel(x, y, Color.rgb(v, v, v))
        }
        return bmp
    }

    @Test
    fun rescaledCopyIsNearAndOtherPictureIsFar() {
        val original = gradient(320, 240, false)
        val rescaled = Bitmap.createScaledBitmap(original, 160, 120, true)
        val other = gradient(320, 240, true)
        val util = VistoriaMidiaHashUtil

        assertTrue(util.hammingDistance(util.pHash(original), util.pHash(rescaled)) < 8)
        assertTrue(util.hammingDistance(util.dHash(original), util.dHash(rescaled)) < 8)
        assertTrue(util.hammingDistance(util.pHash(original), util.pHash(other)) > 16)

        val stored = util.hashToString(util.pHash(original))
        assertEquals(util.pHash(original), util.stringToHash(stored))
    }
}
