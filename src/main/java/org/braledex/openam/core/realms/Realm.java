package org.braledex.openam.core.realms;

/**
 * The realm of the current session, made from its path ("/", "/customers").
 */
public record Realm(String path) {
}
