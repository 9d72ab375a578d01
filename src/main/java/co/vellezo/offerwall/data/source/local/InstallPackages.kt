package co.vellezo.offerwall.data.source.local

import android.content.Context

/** Packages of install ads the user took part in, waiting for their install to be seen. */
object InstallPackages {
    private const val KEY = "install_packages"

    fun getPackages(context: Context): Set<String>? =
        context.getSharedPreferences("co.vellezo.prefs", Context.MODE_PRIVATE).getStringSet(KEY, null)

    fun remove(context: Context, packageName: String) {
        val prefs = context.getSharedPreferences("co.vellezo.prefs", Context.MODE_PRIVATE)
        prefs.edit().putStringSet(KEY, (getPackages(context) ?: emptySet()) - packageName).apply()
    }
}
