package br.com.velrerix.models;

/**
 * The brand printed on a credit card; UNKNOWN when it could not be told from the number.
 */
public enum CreditCardFlag {
    /**
     * UNKNOWN is what CreditCardView.flagOf falls back to when no prefix matches.
     */
    UNKNOWN,
    MASTERCARD,
    VISA,
    AMEX,
    DINERS,
    JCB,
    DISCOVER
}
