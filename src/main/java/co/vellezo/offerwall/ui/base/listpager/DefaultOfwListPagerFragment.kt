/*
 * Hosts a tabbed view pager whose page fragments are supplied by the presenter, keeping tab
 * selection and pager position in step in both directions. onResume subscribes the presenter and
 * routes throttled values from tickSubject to ContactsButtonObserver. onPause undoes both. The
 * presenter must be assigned before the fragment resumes or builds a page. Overlay views for
 * preparation and network errors are built by reflection from configured classes that need a
 * Context-only constructor.
 */
package co.vellezo.offerwall.ui.base.listpager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.DefaultPrepareView
import co.vellezo.offerwall.ui.PrepareView
import co.vellezo.offerwall.utils.VellezoLogger
import co.vellezo.offerwall.utils.RewardTypeManager
import com.braroto.oss.barista.tabs.ANTabBar
import com.braroto.oss.barista.tabs.ANTabBarItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

open class DefaultOfwListPagerFragment : OfwListPagerFragment() {
  lateinit var viewPager: ViewPager
  lateinit var pagerAdapter: OfwListPagerAdapter
  /**
   * Read in onResume, onPause and getItem, so it must be assigned before any of them runs.
   */
  override lateinit var presenter: OfwListPagerContract.Presenter

  private var networkErrorView: VellezoNetworkErrorView? = null

  lateinit var tabBar: ANTabBar
  private lateinit var rootView: ViewGroup

  private val disposables = CompositeDisposable()
  /**
   * Values sent while paused are lost, because a PublishSubject does not replay and the
   * subscription is cleared in onPause.
   */
  protected val tickSubject = PublishSubject.create<Long>()

  /**
   * Once true, later calls to showPrepareView do nothing, and nothing in this class sets it back
   * to false.
   */
  var prepareShown = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.vellezo_fragment_list_page, container, false)

    rootView = view as ViewGroup
    viewPager = rootView.findViewById(R.id.pager)

    // Uses the child manager so that page fragments belong to this fragment rather than to the
    // activity.
    pagerAdapter = OfwListPagerAdapter(childFragmentManager)
    viewPager.adapter = pagerAdapter

    val selectedListener = object : ANTabBar.OnANTabSelectedListener {
      override fun onANTabPreselect(item: ANTabBarItem?) {
      }

      override fun onANTabReselected(tab: ANTabBarItem) {
      }

      override fun onANTabSelected(tab: ANTabBarItem) {
        // The tab's index in items is used as the page index, so tabs and pages must be in the
        // same order.
        viewPager.setCurrentItem(tabBar.items.indexOf(tab), false)
      }
    }

    tabBar = rootView.findViewById(R.id.tabBar)
    tabBar.setOnTabSelectedListener(selectedListener)
    tabBar.setViewPager(viewPager)

    viewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {}

      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) {
      }

      override fun onPageSelected(position: Int) {
        // getOrNull clears the selection instead of throwing when the page has no matching tab.
        tabBar.selectedItem = tabBar.items.getOrNull(position)
      }
    })

    return view
  }

  override fun onPause() {
    super.onPause()
    presenter.unsubscribe()
    // clear() disposes the current subscription but leaves the container usable for the next
    // onResume, which dispose() would not.
    disposables.clear()
  }

  override fun onResume() {
    super.onResume()
    presenter.subscribe()

    // With a one-second throttleFirst, ticks at 0 ms, 400 ms and 1200 ms let only 0 and 1200 reach
    // the observer.
    disposables.add(
      tickSubject.throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        .subscribe(object : ContactsButtonObserver<Long>() {
        })
    )
  }

  override fun showPrepareView(limit: Int) {
    if (prepareShown) return
    prepareShown = true

    // If no context is attached, nothing is shown, yet prepareShown stays true, so the view is
    // never retried.
    context?.let { context ->
      val prepareView = VellezoInternal.config.prepareViewClass.getDeclaredConstructor(
        Context::class.java
      )
        .newInstance(context) as PrepareView
      getContainerView().addView(prepareView)
      // A missing reward type passes null name and unit to bind.
      val rewardType = RewardTypeManager.getRewardType()
      prepareView.bind(rewardType?.name, rewardType?.unit, limit)
      (prepareView as? DefaultPrepareView)?.startAnim()

      // The view starts transparent and fades in over 400 ms after a 50 ms delay.
      prepareView.alpha = 0f
      prepareView.animate()
        .setInterpolator(AccelerateInterpolator())
        .alpha(1f)
        .setStartDelay(50)
        .setDuration(400)
    }
  }

  override fun showNetworkErrorView() {
    // Removing the old view first keeps at most one error view attached.
    removeNetworkErrorView()
    context?.let { context ->
      networkErrorView =
        VellezoInternal.networkErrorViewClass.getDeclaredConstructor(Context::class.java)
          .newInstance(context) as VellezoNetworkErrorView
      networkErrorView?.setOnRetryListener(object : VellezoNetworkErrorView.OnRetryListener {
        override fun onRetry() {
          VellezoLogger.log("retry ")
          presenter.loadAds()
        }
      })
      (view?.parent as ViewGroup).addView(networkErrorView)
    }
  }

  override fun removeNetworkErrorView() {
    // The view is removed from its actual parent, which is the parent of this fragment's view.
    networkErrorView?.let {
      (it.parent as ViewGroup).removeView(it)
    }
    networkErrorView = null
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // releaseResources does nothing in this class.
    releaseResources()
  }

  override fun releaseResources() {

  }

  inner class OfwListPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    /**
     * getCount follows this list, so the pager has zero pages while it is null.
     */
    internal var tabs: List<Tab>? = null

    override fun getItem(position: Int): Fragment {
      return presenter.getFragment(position)
    }

    override fun getCount(): Int {
      return tabs?.size ?: 0
    }
  }
}
