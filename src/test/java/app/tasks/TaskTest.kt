package app.tasks

import com.google.android.gms.tasks.OnFailureListener
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.util.concurrent.Executor

class TaskTest {

    private val calls = mutableListOf<String>()

    private fun executor(name: String) = Executor { calls += "on $name"; it.run() }

    private fun listen(task: Task<String>) {
        task.addOnSuccessListener(executor("success"), OnSuccessListener { calls += "success $it" })
            .addOnFailureListener(executor("failure"), OnFailureListener { calls += "failure ${it.message}" })
            .addOnCompleteListener(executor("complete"), OnCompleteListener { calls += "complete ${it.isSuccessful}" })
    }

    @Test
    fun listenersRunOnTheirExecutorsWhenTheTaskCompletes() {
        val source = TaskCompletionSource<String>()
        listen(source.task)
        assertEquals(emptyList<String>(), calls)
        source.task.setResult("done")
        assertEquals(listOf("on success", "success done", "on complete", "complete true"), calls)
    }

    @Test
    fun listenersAddedToAFailedTaskRunAtOnce() {
        val source = TaskCompletionSource<String>()
        source.task.setException(IOException("broken"))
        listen(source.task)
        assertEquals(listOf("on failure", "failure broken", "on complete", "complete false"), calls)
    }
}
