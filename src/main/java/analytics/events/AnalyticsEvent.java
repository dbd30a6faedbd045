/*
 * Defines an analytics event as a name plus an optional parameter map, with Screen as the event
 * that carries a name alone.
 */
package analytics.events;

import java.util.Map;

/**
 * An event sent to the analytics loggers: its name and its parameters (null for none).
 */
public interface AnalyticsEvent {

    String getName();

    Map<String, Object> getParams();

    /**
     * A screen, reported under its own name with no parameters.
     */
    final class Screen implements AnalyticsEvent {
        private final String name;

        public Screen(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Map<String, Object> getParams() {
            // Callers of getParams must handle null, which Screen returns on every call.
            return null;
        }
    }
}
