// Backend replacement (stands in for the app's PHP server, which cannot be had): bookkeeping scripts.
package server;

/**
 * Scripts of bookkeeping: trip accounts, ledger entries, their types, permissions and statistics.
 */
final class BookScripts {

    private BookScripts() {
    }

    static void register(final BackendServer s) {
    }
}
