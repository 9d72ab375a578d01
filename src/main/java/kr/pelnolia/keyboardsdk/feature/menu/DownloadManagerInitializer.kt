/*
 * Creates the theme download and install manager, tied to the menu view's context and its shared
 * composite disposable.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import kr.pelnolia.keyboardsdk.theme.ThemeDownloadInstallManager

class DownloadManagerInitializer(private val menuKeyboardView: MenuKeyboardView) : () -> ThemeDownloadInstallManager {
    override fun invoke(): ThemeDownloadInstallManager = ThemeDownloadInstallManager(menuKeyboardView.context, menuKeyboardView.compositeDisposable)
}
