package app.rx.noop.profile

import io.reactivex.functions.Action
import java.io.File

class FileDeleteAction(private val file: File) : Action {
    @Throws(Exception::class)
    override fun run() {
        // The file is only marked for deletion when the JVM exits, so it stays on disk until then.
        file.deleteOnExit()
    }
}
