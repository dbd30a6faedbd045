/*
 * Contract for any source of user properties that hands them over as one map.
 */
package analytics;

import java.util.Map;

public interface UserProperties {
    Map getProperties();
}
