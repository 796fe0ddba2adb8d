package org.braledex.am.saml2.api;

import java.util.Map;

import javax.security.auth.callback.Callback;

/**
 * The redirect/post data callback: URL, method (GET or POST) and data to post.
 */
public record RedirectCallback(String redirectUrl, String method, Map<String, String> postData) implements Callback {
}
