package app.util;

import android.util.Patterns;

import java.util.Calendar;
import java.util.regex.Pattern;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

import app.ui.TextUnmasker;

/**
 * Validators for Brazilian form fields; blank input is accepted for optional fields and rejected
 * for required ones.
 */
public abstract class InputValidator {
    // Pesos para o cálculo dos dígitos verificadores do CPF
    public static final int[] CPF_WEIGHTS = {11, 10, 9, 8, 7, 6, 5, 4, 3, 2};

    /**
     * CPF inválidos
     */
    public static final String[] INVALID_CPF_NUMBERS = {
            "00000000000", "11111111111", "22222222222", "33333333333",
            "44444444444", "55555555555", "66666666666",
            "77777777777", "88888888888", "99999999999"
    };

    /**
     * Meses de 30 dias do ano
     */
    public static final Integer[] THIRTY_DAY_MONTHS = { 4, 6, 9, 11 };

    /**
     * Padrão seguido por uma data válida
     */
    public static final Pattern DATE_PATTERN = Pattern.compile("^([0]?[1-9]|[1|2][0-9]|[3][0|1])[./-]([0]?[1-9]|[1][0-2])[./-]([0-9]{4}|[0-9]{2})$");

    /**
     * @param text Texto a ser verificado
     * @return Válidade de preenchimento de CEP do usuário
     */
    public static boolean isValidCep(String text) {
        if(StringUtils.isBlank(text)) return false;

        text = SearchTextUtils.normalize(text);

        return StringUtils.isNumeric(text) && text.length() == 8;
    }

    /**
     * @param text Texto a ser verificado
     * @return Se está vazio ou tem pelo menos 3 caracteres
     */
    public static boolean isBlankOrAtLeast3(String text) {
        if(StringUtils.isBlank(text)) return true;

        return text.length() >= 3;
    }

    /**
     * Valida se data está dentro do formato MM/YY
     *
     * @param expiryDate Data de validade cartão
     * @return Formato válido ou não
     */
    public static boolean isValidCardExpiry(String expiryDate) {
        // Blank counts as valid, so the field is optional.
        if(StringUtils.isBlank(expiryDate)) return true;

        // String length
        if(expiryDate.length() != 5) return false;

        String month = StringUtils.substringBefore(expiryDate, "/");

        if(
                // Month blank or somethign other than number
                StringUtils.isBlank(month) || !StringUtils.isNumeric(month) ||

                // Invalid Month
                Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12
         ) {
            return false;
        }

        String year = StringUtils.substringAfter(expiryDate, "/");

        if(StringUtils.isBlank(year) || !StringUtils.isNumeric(year)) return false;

        Calendar now = Calendar.getInstance();

        int nowMonth = now.get(Calendar.MONTH) + 1;  // Note: zero based!

        // Uses the last two digits of the year: 2025 becomes 25, to compare with the "YY" part.
        int nowYear = Integer.parseInt(String.valueOf(now.get(Calendar.YEAR)).substring(2));

        int inputMonth = Integer.parseInt(month);

        int inputYear = Integer.parseInt(year);

        // Valid unless the year is past, or the year is current and the month is before the
        // current one.
        return !(
                // Expired year or same year but month
                (inputYear <= nowYear) &&
                (
                        inputYear < nowYear ||
                        inputMonth < nowMonth

                )
        );
    }

    /**
     * @param text Texto a ser verificado
     * @return Se está vazio ou tem pelo menos 2 caracteres
     */
    public static boolean isBlankOrAtLeast2(String text) {
        if(StringUtils.isBlank(text)) return true;

        return text.length() >= 2;
    }

    /**
     * Verifica se o texto está vazio ou tem pelo menos 12 caracteres sem espaços
     *
     * @param text Texto a ser verificado
     * @return Válido ou não
     */
    public static boolean isBlankOrValidLength12(String text) {
        if(StringUtils.isBlank(text)) return true;

        return StringUtils.deleteWhitespace(text).length() >= 12;
    }

    /**
     * Verifica se CPF do usuário é válido
     *
     * @param cpfText Texto a ser verificado
     * @return True ou false para validade do cpf do usuário
     */
    public static boolean isValidCpf(String cpfText) {
        if(StringUtils.isBlank(cpfText)) return false;

        // CPF length
        if(TextUnmasker.digitsOnly(cpfText).length() != 11 || isInvalidCpfNumber(cpfText)) return false;

        cpfText = TextUnmasker.digitsOnly(cpfText);

        int firstCheckDigit = computeCpfCheckDigit(cpfText.substring(0, 9), CPF_WEIGHTS);
        // The second digit uses the first nine digits plus the first check digit; the weights are
        // right-aligned, so ten digits use all ten weights.
        int secondCheckDigit = computeCpfCheckDigit(cpfText.substring(0, 9) + firstCheckDigit, CPF_WEIGHTS);

        return cpfText.equals(cpfText.substring(0, 9) + firstCheckDigit + secondCheckDigit);
    }

    /**
     * Verifica se Data do usuário é válida
     *
     * @param date Data para validar
     * @return Válido Inválido data
     */
    public static boolean isValidDate(String date) {
        if (StringUtils.isBlank(date)) return false;

        // Caso padrão da data seja válido
        if(!DATE_PATTERN.matcher(date).matches()) return false;

        String[] attrs = date.split("[./-]");

        int day = Integer.parseInt(attrs[0]);

        int month = Integer.valueOf(attrs[1]);

        int year = Integer.valueOf(attrs[2]);

        if(day < 1 || month < 1 || month > 12 || day > 31) return false;

        boolean dayIsGreaterThan30 = day > 30;

        if(ArrayUtils.contains(THIRTY_DAY_MONTHS, month) && dayIsGreaterThan30) {
            // Meses de 30 dias não devem conter dias maiores que 30
            return false;
        }

        boolean isFebruary = month == 2;

        if(isFebruary) {
            // Every fourth year is leap, with no century rule; two-digit years follow the same
            // rule.
            final boolean leapYear = (year % 4 == 0);

            // Verifica meses de fevereiro em um Ano Bissexto
            if(leapYear && day > 29) {
                return false;
            }

            // Verifica meses de fevereiro em um Ano Não Bissexto
            //noinspection RedundantIfStatement
            if(!leapYear && day > 28) {
                return false;
            }
        }
        else if(!isFebruary && day > 31) {
            return false;
        }

        return true;
    }

    /**
     * Verifica se é válido o nome e sobrenome inserido
     *
     * @param fullName nome / sobrenome
     * @return fullname inserido válido ou não
     */
    public static boolean hasFirstAndLastName(String fullName) {
        if(StringUtils.isBlank(fullName)) return false;

        // Requires the first two words to have at least two characters each; later words are not
        // checked.
        String[] parts = StringUtils.split(fullName, " ");

        return parts != null && parts.length >= 2 &&
                // Split names by whitespace pattern
                StringUtils.isNotBlank(parts[0]) && StringUtils.isNotBlank(parts[1]) &&
                // Validate first and last name length
                parts[0].length() > 1 && parts[1].length() > 1;
    }

    /**
     * Verifica se é válido o DDD e número do usuário: DDD + 8 ou 9 dígitos
     *
     * @param phone número para aplicar validação
     * @return phone inserido válido ou não
     */
    public static boolean isValidPhone(String phone) {
        if(StringUtils.isBlank(phone)) return true;

        String text = TextUnmasker.digitsOnly(phone);

        return StringUtils.isNumeric(text) && (text.length() == 10 || text.length() == 11);
    }

    public static int computeCpfCheckDigit(String cpf, int[] weights) {
        int count = 0;

        for (int index = cpf.length()-1, digit; index >= 0; index--) {
            digit = Integer.parseInt(cpf.substring(index, index + 1));

            // Right-aligns the weights on the digits: nine digits use weights 10 down to 2.
            count += digit * weights[weights.length-cpf.length()+index];
        }

        // Remainders 0 and 1 give 11 and 10, which both become digit 0.
        count = 11 - count % 11;

        return count > 9 ? 0 : count;
    }

    /**
     * Is invalid CPF > numbers
     *
     * @param text Checks against the list of invalid CPF numbers
     * @return True if is one of the invalid numbers, False if is allowed number to pass
     */
    public static boolean isInvalidCpfNumber(String text) {
        String processedText = SearchTextUtils.normalize(text);

        return ArrayUtils.contains(INVALID_CPF_NUMBERS, processedText);
    }

    public static boolean isValidEmail(String target) {
        // A null address throws here instead of returning false.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
