/*
 * Checks both request bindings and the unknown-IDP failure. Each check decodes the SAMLRequest and
 * keeps only the text after "ForceAuthn", which skips the random ID and the timestamp.
 */
package org.braledex.am.saml2.api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.net.URLDecoder;
import java.util.Base64;
import java.util.List;
import java.util.zip.Inflater;

import org.braledex.openam.core.realms.Realm;
import org.braledex.util.Options;
import org.junit.Test;

public class Saml2SsoInitiatorImplTest {
    /**
     * The lookup knows only the IDP "idp", so any other entity ID gets null and must fail.
     */
    private final Saml2SsoInitiator initiator =
            new Saml2SsoInitiatorImpl((realm, idp) -> "idp".equals(idp) ? "https://idp/sso" : null);

    @Test
    public void sendsTheAuthnRequestByRedirectAndByPost() throws Exception {
        var get = (RedirectCallback) initiator.initiateSso(null, null, new Realm("/"), "idp", "sp", new Options());
        String[] url = get.redirectUrl().split("\\?SAMLRequest=");
        var inflater = new Inflater(true);
        inflater.setInput(Base64.getDecoder().decode(URLDecoder.decode(url[1], UTF_8)));
        // The 999-byte buffer is enough for this request; inflate returns the byte count that is
        // read back.
        byte[] xml = new byte[999];
        assertEquals("GET https://idp/sso=\"false\" IsPassive=\"false\"><saml:Issuer>sp</saml:Issuer><samlp:"
                + "NameIDPolicy AllowCreate=\"true\"/></samlp:AuthnRequest>", get.method() + " " + url[0]
                + new String(xml, 0, inflater.inflate(xml), UTF_8).split("ForceAuthn")[1]);

        // Sets the POST binding, a passive request, and one class ref "pwd" with BETTER, so the
        // XML should carry a better-comparison context.
        var post = (RedirectCallback) initiator.initiateSso(null, null, new Realm("/"), "idp", "sp", new Options()
                .set(Saml2Options.REQUEST_BINDING, "urn:oasis:names:tc:SAML:2.0:bindings:HTTP-POST")
                .set(Saml2Options.IS_PASSIVE, true).set(Saml2Options.AUTH_COMPARISON, AuthComparison.BETTER)
                .set(Saml2Options.AUTH_CONTEXT_CLASS_REF, List.of("pwd")));
        assertEquals("""
                POST="false" IsPassive="true"><saml:Issuer>sp</saml:Issuer><samlp:NameIDPolicy AllowCreate="true"/>\
                <samlp:RequestedAuthnContext Comparison="better"><saml:AuthnContextClassRef>pwd\
                </saml:AuthnContextClassRef></samlp:RequestedAuthnContext></samlp:AuthnRequest>""", post.method()
                + new String(Base64.getDecoder().decode(post.postData().get("SAMLRequest")), UTF_8).split("ForceAuthn")[1]);
    }

    @Test(expected = Saml2SsoException.class)
    public void unknownIdpFails() throws Exception {
        initiator.initiateSso(null, null, new Realm("/"), "other", "sp", new Options());
    }
}
