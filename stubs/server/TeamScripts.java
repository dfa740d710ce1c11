// Backend replacement (stands in for the app's PHP server, which cannot be had): schedule groups scripts.
package server;

/**
 * Scripts of schedule groups: create, join, follow, members, roles, log, invitations, transfer.
 */
final class TeamScripts {

    private TeamScripts() {
    }

    static void register(final BackendServer s) {
    }
}
