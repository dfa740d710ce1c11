// Backend replacement (stands in for the app's PHP server, which cannot be had): the calendar tab scripts.
package server;

/**
 * Scripts of the calendar tab: schedule groups list, month marks, day lists, trip search, start-up reference data and the version check.
 */
final class CalendarScripts {

    private CalendarScripts() {
    }

    static void register(final BackendServer s) {
    }
}
