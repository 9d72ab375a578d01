/*
 * Shared AppCompat base for the SDK's activities; it adds nothing of its own.
 */
package co.vellezo.offerwall.ui.base

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity()
