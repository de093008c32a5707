/*
 * Gives each recognized character its own one-character edit field so it can be corrected by
 * position. Entries arrive as "posicao:valor" strings: updateList stores them and copies their
 * values into a parallel mutable list. Each bind labels the field with the position plus one,
 * fills it from that list, limits input to one character from digitosAceitos and attaches a
 * watcher. A non-empty edit is written back into the list and reported to editar with the text and
 * the parsed position. The watcher is kept on the holder so the next bind can detach it before
 * setText runs.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.TextKeyListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.ui.common.viewHolder.ListaDigitacaoOcrHolder

class ListaDigitacaoOcrAdapter(
    private val context: Context,
    digitos: List<String>,
    private val isDarkAtivo: Boolean,
    val digitosAceitos: String,
    private val editar: (String, Int) -> Unit
) : RecyclerView.Adapter<ListaDigitacaoOcrHolder>() {

    /**
     * Set by updateList from init, so it is assigned before RecyclerView asks for a count or
     * binding.
     */
    private lateinit var lista: List<String>
    /**
     * Same indices as lista; typed values overwrite entries here, so a recycled row shows what the
     * user entered rather than the original value.
     */
    private var valores = mutableListOf<String>()

    init {
        updateList(digitos)
    }

    // Each entry is "posicao:valor"; keeps only the value part
    private fun setarValoresIniciais(lista: List<String>) {
        valores = mutableListOf()
        for (x in lista) {
            // For "3:A" the split gives ["3", "A"] and "A" is kept; "3:" keeps an empty string,
            // and an entry without a colon throws IndexOutOfBoundsException.
            valores.add(x.split(":")[1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListaDigitacaoOcrHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_digitacao_ocr, parent, false
        )
        val holder = ListaDigitacaoOcrHolder(view)
        holder.editTextValor.filters = arrayOf(InputFilter.AllCaps())
        return holder
    }

    override fun onBindViewHolder(
        holder: ListaDigitacaoOcrHolder,
        position: Int
    ) {
        // For "3:A" this is 3, labelled "pos 4"; a non-numeric prefix throws
        // NumberFormatException.
        val parse = lista[position].split(":")[0].toInt()
        // Without this, the setText below would fire a watcher from an earlier bind, writing into
        // another row's value and calling editar with that row's position.
        holder.textWatcher?.let {
            holder.editTextValor.removeTextChangedListener(it)
        }

        holder.txtPosicao.text = "pos ${parse + 1}"
        holder.posicaoDigito = parse
        holder.editTextValor.setText(valores[position] ?: "?")

        setInputConfig(holder.editTextValor, digitosAceitos)
        holder.textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // An empty field, such as after deleting the character, is ignored, so valores
                // keeps the previous character and editar is not called.
                if (text.isNotEmpty()) {
                    holder.valor = text
                    this@ListaDigitacaoOcrAdapter.valores[position] = text
                    editar(text, parse)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        }
        holder.editTextValor.addTextChangedListener(holder.textWatcher)
    }

    private fun setInputConfig(
        editText: EditText,
        allowedChars: String
    ) {
        // "0123456789" selects the numeric keyboard and "AB12" the text one; an empty string also
        // counts as all digits, and its filter then rejects every character.
        val isAllNumbers = allowedChars.all { it.isDigit() }
        // The input type is set raw after the key listener, which would otherwise reset it.
        editText.keyListener = TextKeyListener.getInstance()
        editText.setRawInputType(if (isAllNumbers) {
            android.text.InputType.TYPE_CLASS_NUMBER
        } else {
            android.text.InputType.TYPE_CLASS_TEXT or
                    android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                    android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        })
        // Returning null keeps the typed text as is; otherwise only the allowed characters remain,
        // so with allowed "AB" typing "AxB" becomes "AB" before the length filter trims it.
        val filters = mutableListOf<InputFilter>(
            InputFilter { source, start, end, _, _, _ ->
                val filtered = source.subSequence(start, end).filter { char ->
                    allowedChars.contains(char)
                }
                if (filtered.length != end - start) {
                    filtered
                } else {
                    null
                }
            }
        )

        if (!isAllNumbers) {
            filters.add(InputFilter.AllCaps())
        }
        // Caps the field at one character, since each row holds a single position.
        filters.add(InputFilter.LengthFilter(1))

        editText.filters = filters.toTypedArray()
    }

    override fun getItemCount(): Int = lista.size

    /**
     * Replaces the entries and rebuilds valores from them, discarding earlier edits, then redraws
     * every row.
     */
    fun updateList(digitos: List<String>) {
        this.lista = digitos
        setarValoresIniciais(digitos)
        notifyDataSetChanged()
    }
}
