package com.bosch.ice.ara2l.a2lextender.utils;

import com.bosch.ice.ara2l.a2lextender.logger.ArgumentException;

/**
 * Exception will be thrown when command line arguments does not
 * contain the required information.
 * For example: --a2l argument may not have the path of input a2l file.
 *
 */
public class MissingArgumentException extends ArgumentException {

    /**
     * Conctructor
     *
     * @param message - String
     */
    public MissingArgumentException(String message) {
        // Being an ArgumentException, this must be caught before a general ArgumentException
        // handler, as Initializer does.
        super(message);
    }
}
