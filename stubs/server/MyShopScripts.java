// Backend replacement (stands in for the app's PHP server, which cannot be had): my shops, shop editing and claims, picture packages, personal pages, certifications, sign-ups, reports scripts.
package server;

/**
 * Scripts of my shops, shop editing and claims, picture packages, personal pages, certifications, sign-ups, reports.
 */
final class MyShopScripts {

    private MyShopScripts() {
    }

    static void register(final BackendServer s) {
    }
}
