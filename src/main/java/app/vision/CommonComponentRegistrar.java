/*
 * A component factory that asks the container for the set bound to a_3 and builds an a_2 from it.
 */
package app.vision;

import java.util.Set;

import sa.ComponentFactory;

public final class CommonComponentRegistrar implements ComponentFactory {
    /**
     * Keeps no state, so this one INSTANCE can serve every container.
     */
    public static final CommonComponentRegistrar INSTANCE = new CommonComponentRegistrar();

    @Override
    public final Object create(sa.ComponentContainer container) {
        Set set = container.setOf(com.google.mlkit.vision.common.internal.a_2.a_3.class);
        return new com.google.mlkit.vision.common.internal.a_2(set);
    }
}
