// Backend replacement (stands in for the app's PHP server, which cannot be had): the home page, service types, shop search and shop pages, favourites and browse history scripts.
package server;

/**
 * Scripts of the home page, service types, shop search and shop pages, favourites and browse history.
 */
final class ShopScripts {

    private ShopScripts() {
    }

    static void register(final BackendServer s) {
    }
}
