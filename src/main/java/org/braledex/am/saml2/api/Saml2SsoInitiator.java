package org.braledex.am.saml2.api;

import javax.security.auth.callback.Callback;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.braledex.openam.core.realms.Realm;
import org.braledex.util.Options;

/**
 * Starts a SAML2 single sign on request. The AuthnRequest attributes and bindings are taken from
 * the Saml2Options keys in the options argument. The caller sends the returned redirect or post
 * callback to the user agent.
 */
public interface Saml2SsoInitiator {
    /**
     * Initiates a SAML2 single sign on request.
     *
     * @param request The current request.
     * @param response The current response.
     * @param realm The realm of the current session.
     * @param idpEntityId The IDP external ID to use for this request.
     * @param spEntityId The SP external ID to use for this request.
     * @param options Additional options to control the behaviour of the request initiation.
     * @return The redirect/post data callback that should be sent to the user agent.
     * @throws Saml2SsoException If there is an error performing the operation.
     */
    Callback initiateSso(HttpServletRequest request,
                         HttpServletResponse response,
                         Realm realm,
                         String idpEntityId,
                         String spEntityId,
                         Options options) throws Saml2SsoException;
}
