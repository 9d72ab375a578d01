/*
 * Returns true for a null message, or for one with no blocks, files, web page or buttons, which
 * marks a form-only bubble.
 */
@file:JvmName("BubblePopupViewKt")

package io.channel.plugin.android.view.popup

import com.dordavel.channel.plugin.android.model.rest.Message

fun Message?.shouldShowFormBubbleCloseButton() =
    this?.blocks == null &&
    this?.files == null &&
    this?.webPage == null &&
    this?.buttons == null
