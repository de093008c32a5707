/*
 * Holds a top-level JSON array of BuscaServicosFotoItem, and each override only calls super, so it
 * behaves as a plain ArrayList.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.buscar

/**
 * Because this is a concrete subclass, the element type stays in its generic superclass, where
 * Gson reads it to build each item.
 */
class ResponseBuscaServicosFoto : ArrayList<BuscaServicosFotoItem>(){
    override fun remove(element: BuscaServicosFotoItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): BuscaServicosFotoItem {
        return super.removeAt(index)
    }

    override fun lastIndexOf(element: BuscaServicosFotoItem): Int {
        return super.lastIndexOf(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: BuscaServicosFotoItem): Int {
        return super.indexOf(element)
    }
    override fun contains(element: BuscaServicosFotoItem): Boolean {
        return super.contains(element)
    }
}
