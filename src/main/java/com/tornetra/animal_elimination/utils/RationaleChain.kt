package com.tornetra.animal_elimination.utils

/**
 * Walks the denied permissions one at a time and gives a handler the chance to show a rationale
 * before moving on. Each step builds a new chain over the same iterator, so the next link resumes
 * at the following permission. onResult gets true once the iterator runs out, or false from
 * cancel.
 */
internal class RationaleChain(private val remainingDenies: Iterator<String>,
                              private val fragment: PermissionFragment,
                              private val rationaleHandler: ((permission: String, chain: RationaleChain) -> Boolean)?,
                              private val onResult: (Boolean) -> Unit) {

    fun proceed() {
        if (!remainingDenies.hasNext()) {
            notifyResult(true)
            return
        }

        val permission = remainingDenies.next()
        // Shares the iterator, which has already moved past permission.
        val rationaleChain = RationaleChain(remainingDenies, fragment, rationaleHandler, onResult)
        when {
            // When no rationale is needed, or there is no handler, the chain moves on by itself.
            !fragment.shouldShowRequestPermissionRationale(permission) -> rationaleChain.proceed()
            // A handler that returns true takes over continuing the chain itself.
            rationaleHandler?.invoke(permission, rationaleChain) != true -> rationaleChain.proceed()
        }
    }

    fun cancel() {
        notifyResult(false)
    }

    private fun notifyResult(granted: Boolean) {
        onResult(granted)
    }
}
