// Backend replacement (stands in for the app's PHP server, which cannot be had): birthdays, the birthday help ranking, following users and fans scripts.
package server;

/**
 * Scripts of birthdays, the birthday help ranking, following users and fans.
 */
final class BirthScripts {

    private BirthScripts() {
    }

    static void register(final BackendServer s) {
    }
}
