package app.util

import java.io.File

sealed class FileResult {

    object AlreadyExists : FileResult()

    /**
     * Failed to move original file for whatever reason
     */
    object Fail : FileResult()

    class Exception(val exception: java.lang.Exception) : FileResult()

    class Success(val file: File) : FileResult()
}
