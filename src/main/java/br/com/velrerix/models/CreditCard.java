/*
 * Holds a payment card's details, running number, expiry and CVV through SearchTextUtils.unmask
 * and trimming the holder name on construction. Expiry is kept as one string that
 * getExpirationMonth and getExpirationYear split. Only id can change after creation.
 */
package br.com.velrerix.models;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

import app.util.SearchTextUtils;

public class CreditCard implements Serializable {

    private final String number;
    private final String expirationDate;
    private final String cvv;
    private final String name;
    private final CreditCardFlag flag;

    private Integer id;

    public CreditCard(String cardNumber,
                      String expiration,
                      String cvv,
                      String name,
                      CreditCardFlag flag) {
        this.number = SearchTextUtils.unmask(cardNumber);
        this.expirationDate = SearchTextUtils.unmask(expiration);
        this.cvv = SearchTextUtils.unmask(cvv);
        this.name = StringUtils.trim(name);
        this.flag = flag;
    }

    public String getExpirationMonth() {
        if (expirationDate == null) return "";
        // Takes the first two characters as the month; for example "1227" gives "12".
        return StringUtils.substring(expirationDate, 0, 2);
    }

    public String getExpirationYear() {
        if (expirationDate == null) return "";
        String year = StringUtils.substring(expirationDate, 2);
        // A two-digit year is widened to the 2000s, so "1227" yields "2027"; a four-digit
        // remainder passes through unchanged.
        if (year.length() == 2)
            year = "20" + year;
        return year;
    }

    public String getCvv() {
        return cvv;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public CreditCardFlag getFlag() {
        return flag;
    }

    public Integer getId() {
        return id;
    }

    public String getLastDigits() {
        // number must be non-null here, because number.length() is evaluated before StringUtils
        // receives it.
        return StringUtils.substring(number, number.length() - 4);
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getNumberWithoutMask() {
        return SearchTextUtils.unmask(this.number);
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
