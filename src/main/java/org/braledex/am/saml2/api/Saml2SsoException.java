/*
 * Checked exception that Saml2SsoInitiator.initiateSso throws on failure; the two-argument
 * constructor also keeps the underlying cause.
 */
package org.braledex.am.saml2.api;

public class Saml2SsoException extends Exception {
    public Saml2SsoException(final String message) {
        super(message);
    }

    public Saml2SsoException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
