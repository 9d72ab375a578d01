package app.rx.noop.profile

import io.reactivex.functions.Action
import java.io.File

class FileDeleteAction(private val file: File) : Action {
    @Throws(Exception::class)
    override fun run() {
        // The file is removed from disk as soon as the action runs.
        file.delete()
    }
}
