// Backend replacement (stands in for the app's PHP server, which cannot be had): trips scripts.
package server;

/**
 * Scripts of trips: save, types, participants, pictures, details, edit, delete, share.
 */
final class TripScripts {

    private TripScripts() {
    }

    static void register(final BackendServer s) {
    }
}
