package document

import app.ui.TextUnmasker

/**
 * Brings a CPF as the server or a form gives it ("123.456.789-09", "12345678909") to its plain
 * form, the digits alone.
 */
class CpfNormalizer {
    /**
     * Only strips the mask; length and check digits aren't checked here.
     */
    fun normalize(cpf: String): String = TextUnmasker.digitsOnly(cpf)
}
