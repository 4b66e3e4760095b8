package br.com.velrerix.models;

import java.io.Serializable;

/**
 * A plain answer of the API: whether the request succeeded and, when it did not, the error with
 * its message.
 */
public class Message implements Serializable {

    private boolean success;

    private Error error;

    /**
     * A body with no success field leaves success false and error null.
     */
    public Message() {
    }

    public Message(boolean success, Error error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * This can be null; callers must check it before reading the message.
     */
    public Error getError() {
        return error;
    }

    /**
     * The error part of an answer; the message is the text shown to the user.
     */
    public static class Error implements Serializable {

        private String message;

        public Error() {
        }

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
