/*
 * Completion listener for instance-id tasks that ignores the result; BaseApplication attaches its
 * single shared instance.
 */
package food.scanner

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult

class InstanceIdListener : OnCompleteListener<InstanceIdResult> {

    override fun onComplete(task: Task<InstanceIdResult>) {}

    companion object {
        val instance = InstanceIdListener()
    }
}
