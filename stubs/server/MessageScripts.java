// Backend replacement (stands in for the app's PHP server, which cannot be had): notices, help guides, feedback, my page, settings, about, chat passwords and demand types scripts.
package server;

/**
 * Scripts of notices, help guides, feedback, my page, settings, about, chat passwords and demand types.
 */
final class MessageScripts {

    private MessageScripts() {
    }

    static void register(final BackendServer s) {
    }
}
