package food.scanner

import g0.i.b.c.n.c
import g0.i.b.c.n.g_2
import g0.i.d.m.a_2

class InstanceIdListener : c<a_2> {

    /**
     * The body is empty, so the passed task is ignored.
     */
    override fun a(task: g_2<a_2>) {}

    companion object {
        /**
         * It holds no state, so one instance serves every caller.
         */
        val instance = InstanceIdListener()
    }
}
