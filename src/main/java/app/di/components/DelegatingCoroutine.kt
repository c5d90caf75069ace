package app.di.components

class DelegatingCoroutine(val owner: MediaLoader) {

    // Stores the resumed value and error, then re-enters the owner's sync
    suspend fun resume(e: Throwable?, t: Any?): Any?
    {
        // Both fields are overwritten on every resume, so a null error clears any earlier one.
        value = t
        error = e
        return owner.sync()
    }

    var error:Throwable? = null
    var value: Any? = null
    var savedIterator:Any? = null
    var savedCursor:Any? = null
    var savedRecord:Any? = null
    var savedFailure:Any? = null
    var savedUnit: Any? = null

}
