/*
 * Builds a SAML2 AuthnRequest as XML text from the per-call Options and returns a callback that
 * sends it to the IDP's single sign on URL. The URL lookup runs first, so an unknown IDP fails
 * before any XML is built. Requested context refs are gathered and wrapped, then placed in the
 * request. The request binding then picks either a base64 POST field or a deflated, base64,
 * URL-encoded query parameter.
 */
package org.braledex.am.saml2.api;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.net.URLEncoder;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.zip.Deflater;

import javax.security.auth.callback.Callback;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.braledex.openam.core.realms.Realm;
import org.braledex.util.Options;

/**
 * Starts SAML2 single sign on at the URL that the lookup gives for a realm and IDP (null: none).
 */
public record Saml2SsoInitiatorImpl(BiFunction<Realm, String, String> ssoUrlLookup)
        implements Saml2SsoInitiator {
    @Override
    public Callback initiateSso(final HttpServletRequest request, final HttpServletResponse response,
            final Realm realm, final String idpEntityId, final String spEntityId, final Options options)
            throws Saml2SsoException {
        String ssoUrl = ssoUrlLookup.apply(realm, idpEntityId);
        // A null from the lookup means the realm has no such IDP, so the request cannot be sent
        // anywhere.
        if (ssoUrl == null) {
            throw new Saml2SsoException("Unknown IDP " + idpEntityId);
        }
        String context = "";
        for (String ref : options.get(Saml2Options.AUTH_CONTEXT_CLASS_REF)) {
            context += "<saml:AuthnContextClassRef>" + ref + "</saml:AuthnContextClassRef>";
        }
        for (String ref : options.get(Saml2Options.AUTH_CONTEXT_DECL_REF)) {
            context += "<saml:AuthnContextDeclRef>" + ref + "</saml:AuthnContextDeclRef>";
        }
        // The wrapper is added only when at least one class or declaration ref was given; the enum
        // name is lowercased, so BETTER becomes Comparison="better".
        if (!context.isEmpty()) {
            context = "<samlp:RequestedAuthnContext Comparison=\""
                    + options.get(Saml2Options.AUTH_COMPARISON).name().toLowerCase(Locale.ROOT) + "\">" + context
                    + "</samlp:RequestedAuthnContext>";
        }
        // The ID gets a leading underscore because an XML ID may not start with a digit, as a UUID
        // can; attribute() drops ProtocolBinding and Format when their options are null.
        byte[] authnRequest = String.format("""
                <samlp:AuthnRequest xmlns:samlp="urn:oasis:names:tc:SAML:2.0:protocol" \
                xmlns:saml="urn:oasis:names:tc:SAML:2.0:assertion" ID="_%s" Version="2.0" IssueInstant="%s" \
                ForceAuthn="%s" IsPassive="%s"%s><saml:Issuer>%s</saml:Issuer><samlp:NameIDPolicy%s \
                AllowCreate="%s"/>%s</samlp:AuthnRequest>""",
                UUID.randomUUID(), Instant.now(), options.get(Saml2Options.FORCE_AUTHN),
                options.get(Saml2Options.IS_PASSIVE),
                attribute("ProtocolBinding", options.get(Saml2Options.RESPONSE_BINDING)), spEntityId,
                attribute("Format", options.get(Saml2Options.NAME_ID_FORMAT)),
                options.get(Saml2Options.ALLOW_CREATE), context).getBytes(UTF_8);
        // Any binding other than HTTP-POST falls through to the redirect below.
        if ("urn:oasis:names:tc:SAML:2.0:bindings:HTTP-POST".equals(options.get(Saml2Options.REQUEST_BINDING))) {
            return new RedirectCallback(ssoUrl, "POST",
                    Map.of("SAMLRequest", Base64.getEncoder().encodeToString(authnRequest)));
        }
        // Passing true gives raw DEFLATE with no zlib header or checksum, as the SAML redirect
        // binding expects.
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        deflater.setInput(authnRequest);
        deflater.finish();
        // One deflate call writes into this buffer; Arrays.copyOf then keeps only the byte count
        // that call returns.
        byte[] deflated = new byte[2 * authnRequest.length + 64];
        return new RedirectCallback(ssoUrl + (ssoUrl.contains("?") ? "&" : "?") + "SAMLRequest=" + URLEncoder.encode(
                Base64.getEncoder().encodeToString(Arrays.copyOf(deflated, deflater.deflate(deflated))), UTF_8), "GET",
                Map.of());
    }

    /**
     * Returns the empty string for null so the attribute is left out; attribute("Format", "x")
     * gives ` Format="x"` with its leading space.
     */
    private static String attribute(final String name, final String value) {
        return value == null ? "" : " " + name + "=\"" + value + "\"";
    }
}
