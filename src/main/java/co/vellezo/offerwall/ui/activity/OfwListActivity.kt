/*
 * Entry activity of the offerwall list. It builds a close-button action bar, shows the configured
 * title, then handles what the launching intent asks for before attaching the list pager. A plain
 * launch may carry an error message, shown in a dialog, or a detail URL, opened under a fresh
 * session. A VIEW intent with data is treated as a link. The link either loads one ad by id or is
 * turned into another intent by VellezoUriParser. The pager fragment is then reused or created and
 * wrapped in a new presenter with the requested tab and tag, while onNewIntent repeats the error
 * and URL handling for later intents.
 */
package co.vellezo.offerwall.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import co.vellezo.offerwall.ShowOfferwallConsumer
import co.vellezo.offerwall.ShowOfferwallErrorConsumer
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.VellezoUriParser
import co.vellezo.offerwall.R
import co.vellezo.offerwall.api.LogicApi
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.base.BaseActivity
import co.vellezo.offerwall.ui.base.listpager.DefaultOfwListPagerFragment
import co.vellezo.offerwall.ui.base.listpager.DefaultOfwListPagerPresenter
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment

class OfwListActivity : BaseActivity() {

    private var customActionView: View? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Vellezo_AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ofw_activity_list)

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


        // config must already be set; the !! throws otherwise.
        val config = VellezoInternal.config!!
        VellezoInternal.getInstance()
        setActionBarTitle(config.actionBarTitle)


        // Ends up true if the intent says so or an error dialog is shown below, and is handed to
        // the pager fragment as prepareShown.
        var isSplashShown = intent.getBooleanExtra("IS_SPLASH_SHOWN", false)


        try {

            //딥링크 이동시 예외처리
            if(!(intent.data!= null && intent.action != null && intent.action == Intent.ACTION_VIEW)){

                if (intent.hasExtra("ERROR_MESSAGE")) {
                    val errorMessage = intent.getStringExtra("ERROR_MESSAGE") ?: ""
                    showErrorDialog(errorMessage)
                    isSplashShown = true
                }else if(intent.hasExtra("EXTRA_VIEW_URL")){
                    val urlString = intent.getStringExtra("EXTRA_VIEW_URL")
                    val detailTitle = if (intent.hasExtra("EXTRA_DETAIL_TITLE")) intent.getStringExtra("EXTRA_DETAIL_TITLE") else null
                    urlString?.let {
                        val session = VellezoInternal.session
                        // Each URL opened from extras starts a new session id with source and
                        // sourceDetail cleared, before the detail is opened.
                        session.sessionId = session.newSessionId()
                        session.source = null
                        session.sourceDetail = null
                        VellezoInternal.getInstance()?.openDetailUrl(it, detailTitle)
                    }

                    if (intent.hasExtra("EXTRA_KEEP_PARENT")) {
                        // Only an explicit false finishes the activity; finish() does not end
                        // onCreate, so the fragment and presenter below are still set up.
                        val isKeepParent = intent.getBooleanExtra("EXTRA_KEEP_PARENT", true)
                        if (!isKeepParent) finish()
                    }
                }


            }else{
                // A link to one ad loads it, then shows it in this list (or why it cannot be joined).
                val adId = intent.data!!.getQueryParameter("id")
                // A link with host "offerwall" and, for example, "?id=12&tab=a&tag=b" loads ad 12
                // with origin "link" and passes tab "a" and tag "b" to the consumer. A non-numeric
                // id throws in toInt and the surrounding catch absorbs it. Any other link goes to
                // VellezoUriParser, and the intent it returns, if any, is started.
                if (intent.data!!.host == "offerwall" && adId != null) {
                    LogicApi.getAd(adId.toInt(), "link").subscribe(
                        ShowOfferwallConsumer(this, true, intent.data!!.getQueryParameter("tab"), intent.data!!.getQueryParameter("tag"), null),
                        ShowOfferwallErrorConsumer
                    )
                } else VellezoUriParser.parseData(this, intent.data!!)?.let { startActivity(it) }
            }
        }catch (e:Exception){ }




        // An absent or null EXTRA_TAB_SLUG both fall back to "all"; the tag slug may stay null.
        val selectedTabSlug = if (!intent.hasExtra("EXTRA_TAB_SLUG")) "all" else (intent.getStringExtra("EXTRA_TAB_SLUG") ?: "all")
        val pendingTagSlug = intent.getStringExtra("EXTRA_TAG_SLUG")

        // A fragment restored after recreation is reused so the container never holds two pagers.
        var fragment = supportFragmentManager.findFragmentById(R.id.ofw_fragment_container) as OfwListPagerFragment?

        if (fragment == null) { fragment = newInstance() }

        // The configured pager class must produce a DefaultOfwListPagerFragment, or the cast below
        // throws.
        DefaultOfwListPagerPresenter(VellezoInternal.repository, fragment, applicationContext).also {
            it.selectedTabSlug = selectedTabSlug
            it.pendingTabSlug = pendingTagSlug
            (fragment as DefaultOfwListPagerFragment).prepareShown = isSplashShown
        }
    }

    /**
     * Needs listPagerFragmentClass to be set; the new fragment is added to the container before it
     * is returned.
     */
    private fun newInstance(): OfwListPagerFragment {
        return VellezoInternal.listPagerFragmentClass!!.newInstance().also {
            supportFragmentManager.beginTransaction().add(R.id.ofw_fragment_container, it).commit()
        }
    }

    /**
     * Unlike onCreate, this path neither handles links nor EXTRA_KEEP_PARENT and keeps the current
     * session when opening a URL.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return

        try {
            if (intent.hasExtra("ERROR_MESSAGE")) {
                val errorMessage = intent.getStringExtra("ERROR_MESSAGE") ?: ""
                showErrorDialog(errorMessage)
            } else  if(intent.hasExtra("EXTRA_VIEW_URL")) {
                val urlString = intent.getStringExtra("EXTRA_VIEW_URL")
                val detailTitle = if (intent.hasExtra("EXTRA_DETAIL_TITLE")) intent.getStringExtra("EXTRA_DETAIL_TITLE") else null
                urlString?.let { VellezoInternal.getInstance()?.openDetailUrl(it, detailTitle) }
            }
        }catch (e:Exception){ }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Re-reads the title each time the activity becomes visible, so a changed
     * config.actionBarTitle appears on return.
     */
    override fun onStart() {
        super.onStart()
        val config = VellezoInternal.config!!
        VellezoInternal.getInstance()
        setActionBarTitle(config.actionBarTitle)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Finds the title TextView inside the custom action bar view; with no custom view or no such
     * child the title stays as it was.
     */
    fun setActionBarTitle(title: String?) {
        try{
            val customView = supportActionBar?.customView
            val textView = customView?.findViewById<View>(R.id.ofw_action_bar_title) as TextView?
            if (textView != null) {
                textView.text = title
            }
        }catch (e:Exception){ }

    }


    /**
     * Builds a dialog with only a negative button; the positive button is cleared by setting its
     * text to null.
     */
    fun showErrorDialog(message: String) {
        val builder = VellezoDialog.Builder(this)
        builder.content = message
        builder.negativeText = "확인"
        builder.positiveText = null
        builder.build().show()
    }
}
