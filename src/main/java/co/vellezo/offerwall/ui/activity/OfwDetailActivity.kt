/*
 * Shows the offerwall detail screen for one campaign. onCreate reads the campaign id from the
 * launching intent and installs a custom action bar whose close button finishes the activity. It
 * then reuses the fragment already in the container, or creates one from the configured class.
 * Finally it builds a new DefaultOfwDetailPresenter around that fragment with the shared
 * repository, on every onCreate, including after recreation.
 */
package co.vellezo.offerwall.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.ActionBar
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.R
import co.vellezo.offerwall.ui.base.BaseActivity
import co.vellezo.offerwall.ui.base.detail.DefaultOfwDetailPresenter
import co.vellezo.offerwall.ui.base.detail.OfwDetailFragment

class OfwDetailActivity : BaseActivity() {

    private var customActionView: View? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Vellezo_AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ofw_activity_detail)

        // A missing "AD_ID" extra yields 0, which is passed unchanged to both the fragment
        // arguments and the presenter.
        val campaignId = intent.getIntExtra("AD_ID", 0)

        setupActionBar()

        // After recreation the framework restores the fragment into the container, so looking it
        // up first avoids adding a second copy; only a newly created fragment gets the id in its
        // arguments and is committed. detailFragmentClass must be set or the !! throws.
        val fragment = supportFragmentManager.findFragmentById(R.id.ofw_fragment_container) as OfwDetailFragment? ?: VellezoInternal.detailFragmentClass!!.newInstance().apply {
            val bundle = Bundle()
            bundle.putInt("AD_ID", campaignId)
            arguments = bundle
            supportFragmentManager.beginTransaction().add(R.id.ofw_fragment_container, this).commit()
        }
        DefaultOfwDetailPresenter(campaignId, VellezoInternal.repository, fragment, applicationContext)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Toolbar up navigation goes through the normal back handling.
        onBackPressed()
        return true
    }

    private fun setupActionBar() {
        // Both dimensions are MATCH_PARENT, so the centered custom title view fills the whole bar.
        val title = ActionBar.LayoutParams.MATCH_PARENT
        val height = ActionBar.LayoutParams.MATCH_PARENT
        setSupportActionBar(findViewById(R.id.ofw_toolbar))
        supportActionBar?.let { bar ->
            bar.setDisplayShowCustomEnabled(true)
            bar.setDisplayHomeAsUpEnabled(false)
            bar.setDisplayShowTitleEnabled(false)
            customActionView = layoutInflater.inflate(R.layout.ofw_actionbar_title, null)
            (customActionView!!.findViewById<View>(R.id.ofw_action_bar_close) as ImageButton).setOnClickListener { finish() }
            bar.setCustomView(customActionView, ActionBar.LayoutParams(title, height, Gravity.CENTER))
        }
    }
}
