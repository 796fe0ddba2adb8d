package org.braledex.am.saml2.api;

import java.util.Collections;
import java.util.List;

import org.braledex.util.Option;

/**
 * Keys for the Options passed to Saml2SsoInitiator.initiateSso. A key left unset falls back to its
 * default: AllowCreate true, comparison EXACT, empty context class and declaration lists,
 * ForceAuthn and IsPassive false. The NameID format and both bindings default to null.
 */
public final class Saml2Options {
    /**
     * Controls the <code>AllowCreate</code> attribute in the generated AuthnRequest.
     */
    public static final Option<Boolean> ALLOW_CREATE = Option.withDefault(true);

    /**
     * Controls the <code>AuthnContextComparison</code> attribute in the generated AuthnRequest.
     */
    public static final Option<AuthComparison> AUTH_COMPARISON = Option.withDefault(AuthComparison.EXACT);

    /**
     * Controls the <code>RequestedAuthnContext</code>, inside of the generated AuthnRequest.
     */
    public static final Option<List<String>> AUTH_CONTEXT_CLASS_REF = Option.of(List.class, Collections.emptyList());

    /**
     * Controls the <code>RequestedAuthnContext</code>, inside of the generated AuthnRequest.
     */
    public static final Option<List<String>> AUTH_CONTEXT_DECL_REF = Option.of(List.class, Collections.emptyList());

    /**
     * Controls the <code>ForceAuthn</code> attribute in the generated AuthnRequest.
     */
    public static final Option<Boolean> FORCE_AUTHN = Option.withDefault(false);

    /**
     * Controls the <code>IsPassive</code> attribute in the generated AuthnRequest.
     */
    public static final Option<Boolean> IS_PASSIVE = Option.withDefault(false);

    /**
     * Controls the <code>NameIDPolicy</code> format option in the generated AuthnRequest.
     */
    public static final Option<String> NAME_ID_FORMAT = Option.of(String.class, null);

    /**
     * Controls the protocol binding that should be used when sending the AuthnRequest.
     */
    public static final Option<String> REQUEST_BINDING = Option.of(String.class, null);

    /**
     * Controls the protocol binding that the IDP should use when sending the Response.
     */
    public static final Option<String> RESPONSE_BINDING = Option.of(String.class, null);

    /**
     * Holds constants only and is never instantiated.
     */
    private Saml2Options() {
    }
}
