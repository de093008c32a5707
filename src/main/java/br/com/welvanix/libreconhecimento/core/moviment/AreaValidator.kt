/*
 * Judges where a face contour sits relative to two screen rectangles. Each contour point is mapped
 * to overlay coordinates and marked inside or outside a rectangle, and the share of points is
 * compared with a percentage threshold. isInside combines two tests: an outer-area test that also
 * names the side most points overflow, and a limit-area test that needs enough points outside the
 * inner rectangle.
 */
package br.com.welvanix.libreconhecimento.core.moviment

import br.com.welvanix.libreconhecimento.camera.view.GraphicOverlay
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX
import br.com.welvanix.libreconhecimento.core.moviment.util.MovimentUtil

import com.google.mlkit.vision.face.FaceContour

class AreaValidator(val graphicOverlay: GraphicOverlay) {


    /**
     * Returns ((fullOk, limitOk), side). When fullOk is false, limitOk is null and side comes from
     * the outer test; otherwise limitOk holds the limit test and side is null. Both tests run on
     * every call. Example: with 40 points, 34 inside area and 22 outside areaLimit, the tests give
     * 85% ≥ 80 and 55% ≥ 50, so the result is ((true, true), null).
     */
    fun isInside(faceContour: FaceContour, area: DimensionX, areaLimit: DimensionX, inSideMin: Int = INSIDE_MIN, outSideMin: Int = OUTSIDE_MIN): Pair<Pair<Boolean, Boolean?>, String?> {
        val shouldResutn_full =  verifyLimit_new(faceContour, area.left, area.top, area.right, area.bottom, porcentage = outSideMin)
        val shouldResutn_porcent = verifyLimit(faceContour, areaLimit.left, areaLimit.top, areaLimit.right, areaLimit.bottom, isInside = true, porcentage = inSideMin)
        if (!shouldResutn_full.first)
            return Pair(Pair(false, null), shouldResutn_full.second)
        return Pair(Pair(true, shouldResutn_porcent), null)
    }

    private fun verifyLimit(faceContour: FaceContour, arealeft: Float, areaTop: Float, areaRigth: Float, areabottom: Float, isInside: Boolean = false, porcentage: Int): Boolean {
        val faceContour_list = faceContour.points
        val arrayResult = ArrayList<Boolean>()
        faceContour_list.forEach {
            val x = DimensionX.convertX(it.x, graphicOverlay)
            val y = DimensionX.convertY(it.y, graphicOverlay)

            val left  = x < arealeft
            val rigth = x > areaRigth
            val top  = y < areaTop
            val bottom = y > areabottom

            // A point past any edge counts as outside once, however many edges it crosses.
            if (left || rigth || top || bottom)
                arrayResult.add(false)
            else
                arrayResult.add(true)
        }
        val (countTrue, countFalse) = countTrueFalse(arrayResult)
        // With isInside true the test is inverted: it passes when enough points lie outside the
        // rectangle, which is how isInside uses the limit area.
        return if(isInside)
                     getPorcetagem(countFalse, arrayResult.size) >= porcentage
                 else
                     getPorcetagem(countTrue, arrayResult.size) >= porcentage

    }
    private fun verifyLimit_new(faceContour: FaceContour, arealeft: Float, areaTop: Float, areaRigth: Float, areabottom: Float, isInside: Boolean = false, porcentage: Int): Pair<Boolean, String?> {
        val faceContour_list = faceContour.points
        val arrayResult = ArrayList<Boolean>()
        // Number of points outside each side of the area
        var leftCount  = 0
        var rigthCount = 0
        var topCount   = 0
        var bottomCount = 0
        faceContour_list.forEach {
            val x = DimensionX.convertX(it.x, graphicOverlay)
            val y = DimensionX.convertY(it.y, graphicOverlay)

            val left  = x < arealeft
            val rigth = x > areaRigth
            val top  = y < areaTop
            val bottom = y > areabottom

            // A corner point past two edges raises both side counters but adds only one false
            // entry, so the counters can sum to more than the number of outside points.
            if (left || rigth || top || bottom) {
                if(rigth)  rigthCount+=1
                if(bottom) bottomCount+=1
                if(left)   leftCount+=1
                if(top)    topCount+=1
                arrayResult.add(false)
            }
            else
                arrayResult.add(true)
        }
        val (countTrue, countFalse) = countTrueFalse(arrayResult)
        return if(isInside)
            Pair(getPorcetagem(countFalse, arrayResult.size) >= porcentage, null)
        else {
            if (getPorcetagem(countTrue, arrayResult.size) >= porcentage) {
                Pair(true, null)
            } else {
                // Reached only when too few points are inside; the side counts go to MovimentUtil,
                // which picks the returned name.
                val largest = MovimentUtil.findLargestAndVariableName(leftCount, rigthCount, topCount, bottomCount)
                Pair(false, largest)
            }
        }
    }
    fun countTrueFalse(array: ArrayList<Boolean>): Pair<Int, Int> {
        var countTrue = 0
        var countFalse = 0

        for (item in array) {
            if (item) {
                countTrue++
            } else {
                countFalse++
            }
        }
        return Pair(countTrue, countFalse)
    }

    /**
     * Returns a float percentage. With no contour points this is 0/0, which is NaN, and every >=
     * comparison with NaN is false, so an empty contour fails both tests.
     */
    private fun getPorcetagem(i: Int, intTotal: Int) = ((i * 100F) / intTotal)

    companion object {
        val INSIDE_MIN  = 50
        val OUTSIDE_MIN = 80
    }
}
