package org.braledex.openam.core.realms;

/**
 * The realm of the current session, made from its path, such as "/" or "/customers".
 */
public record Realm(String path) {
}
