/*
 * Declares a single accessor, getDescriptor, which returns a d_2.
 */
package app.reflect;

import kh.d_2;

public interface HasDescriptor {
    
    d_2 getDescriptor();
}
