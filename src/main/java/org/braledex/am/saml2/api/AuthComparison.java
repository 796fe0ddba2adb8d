/*
 * Lists the four comparison modes; Saml2Options.AUTH_COMPARISON selects one and defaults to EXACT.
 */
package org.braledex.am.saml2.api;

public enum AuthComparison {
    EXACT,
    MINIMUM,
    MAXIMUM,
    BETTER
}
