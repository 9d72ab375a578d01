package com.dordavel.channel.plugin.android.enumerate

/** Where a fetch of the chat SDK's data stands (LoadState maps it for the views). */
enum class FetchState {
    LOADING, COMPLETE, FAILED, EMPTY
}
