/*
 * Translates each FetchState into a LoadState, with COMPLETE becoming IDLE and the rest keeping
 * their names.
 */
package com.dordavel.channel.plugin.android.enumerate

enum class LoadState {
    LOADING, ERROR, IDLE, EMPTY;
    
    companion object {
        @JvmStatic
        fun fromFetchState(fetchState: FetchState): LoadState {
            // With no else branch, each new FetchState value needs a case here.
            return when (fetchState) {
                FetchState.COMPLETE -> IDLE
                FetchState.FAILED -> ERROR
                FetchState.EMPTY -> EMPTY
                FetchState.LOADING -> LOADING
            }
        }
    }
}
