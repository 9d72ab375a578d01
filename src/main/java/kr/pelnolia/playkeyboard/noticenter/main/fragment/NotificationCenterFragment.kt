/*
 * Shows the user's notifications in a RecyclerView and keeps the bottom navigation badge in step
 * with how many entries need a badge. refreshNotifications copies `notifications` into the
 * adapter's `items`, sets or hides the badge on the MainActivity host, then redraws the list on
 * the main thread. onResume and every row click go through it. initView maps two row types, a
 * placeholder for an empty list and a notification row whose icon Glide loads. A click runs the
 * item's event, marks it read in the repository and in memory, then refreshes.
 */
package kr.pelnolia.playkeyboard.noticenter.main.fragment

import android.content.Intent
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.nitrico.lastadapter.LastAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionNotificationAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.notification.repo.NotificationRepository
import kr.pelnolia.playkeyboard.common.func.notification.repo.RealmNotificationRepository
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.databinding.FragmentNotificationCenterBinding
import kr.pelnolia.playkeyboard.databinding.ItemNotificationBinding
import kr.pelnolia.playkeyboard.noticenter.main.viewmodel.NotificationEmpty
import kr.pelnolia.playkeyboard.noticenter.main.viewmodel.NotificationViewModel
import kr.pelnolia.playkeyboard.noticenter.manage.activity.NotificationManageActivity
import kr.pelnolia.playkeyboard.util.PlayInAppActionHandler

class NotificationCenterFragment : BaseBindFragment<FragmentNotificationCenterBinding>(R.layout.fragment_notification_center) {
	override fun getScreenName(): String? = null

	val screenClassName = "NotiCenterFragment"

	/**
	 * Backing list of the adapter; after each refresh it holds either the notification view models
	 * or one NotificationEmpty placeholder.
	 */
	val items = ArrayList<Any>()
	val adapter = LastAdapter(items, BR.viewModel)
	
	/**
	 * Glide requests are tied to this fragment, and onStart and onStop also pass the lifecycle to
	 * the manager directly.
	 */
	val imageRequestManager by lazy { Glide.with(this) }
	
	val notificationRepository: NotificationRepository by lazy {
		// Created on first use and shares the fragment's composite disposable.
		RealmNotificationRepository(autoDisposable.compositeDisposable)
	}
	
	/**
	 * Source list that refreshNotifications copies into items on every call.
	 */
	val notifications = ArrayList<NotificationViewModel>()
	
	fun refreshNotifications() {
		// Does nothing until the view exists and the fragment is at least STARTED, because the
		// steps below touch the host activity and the adapter.
		if (view == null || lifecycle.currentState < Lifecycle.State.STARTED) return
		items.clear()
		items.addAll(notifications)

		if (items.isEmpty()) {
			items.add(NotificationEmpty())
		}
		// filterIsInstance leaves out the placeholder, so an empty list counts 0. For example,
		// three notifications with two needing a badge give a badge number of 2.
		val unread = items.filterIsInstance<NotificationViewModel>().filter { it.needToBadge }.size
		unread.takeIf { it != 0 }?.let {
			// Assumes the host is MainActivity; any other host throws ClassCastException here.
			val activity = activity as MainActivity
			val bottomNavigationView = activity.bottomNavigationView
			val badge = bottomNavigationView.getOrCreateBadge(R.id.navigation_noti)
			badge.backgroundColor = ResourcesCompat.getColor(resources, R.color.error, null)
			badge.setVisible(true)
			badge.number = it
		}
		// getBadge rather than getOrCreateBadge, so a zero count only hides an existing badge and
		// never creates one.
		if (unread == 0) {
			(activity as MainActivity).bottomNavigationView.getBadge(R.id.navigation_noti)?.setVisible(false)
		}
		GlobalScope.launch(Dispatchers.Main) {
			adapter.notifyDataSetChanged()
		}
	}

	override fun onResume() {
		super.onResume()
		// Logs the screen view only while this fragment is the primary navigation fragment.
		if (activity?.supportFragmentManager?.primaryNavigationFragment == this) {
			Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
				param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClassName)
			}
		}

		refreshNotifications()
	}
	
	override fun onStart() {
		super.onStart()
		imageRequestManager.onStart()
	}

	override fun onStop() {
		super.onStop()
		imageRequestManager.onStop()
	}

	override fun initView() {
		withBinding {
			toolbar.inflateMenu(R.menu.navigation_notifications)
			toolbar.setOnMenuItemClickListener {
				when (it.itemId) {
					R.id.gear -> {
						analyst.logEvent("user_notification_setting_click")
						startActivity(Intent(requireContext(), NotificationManageActivity::class.java))
						true
					}
					else -> super.onOptionsItemSelected(it)
				}
			}
		}
		
		withBinding {
			recyclerView.layoutManager = LinearLayoutManager(requireContext())

			adapter.map<NotificationEmpty>(R.layout.item_no_notification)
			adapter.map<NotificationViewModel>(R.layout.item_notification) {
				onBind {
					val binding = it.binding as ItemNotificationBinding
					imageRequestManager
							.load(
									binding.viewModel!!.run {
										// Uses the remote URL when present, otherwise falls back
										// to the icon value.
										if (iconUrl.isNotEmpty()) {
											iconUrl
										} else {
											icon
										}
									}
							)
							.apply(RequestOptions().centerInside().priority(Priority.IMMEDIATE))
							.transition(DrawableTransitionOptions.withCrossFade())
							.into(binding.icon)
				}
				onClick {
					// Rows with no adapter position are ignored, so a stale click cannot index
					// items.
					if (it.adapterPosition == RecyclerView.NO_POSITION) {
						return@onClick
					}
					val position = it.adapterPosition
					try {
						val item = items[position] as NotificationViewModel
						// first path segment of the event, trailing empty parts dropped
						val target = Regex("/").split(item.event, 2).dropLastWhile { part -> part.isEmpty() }.getOrNull(0)
						ActionNotificationAnalytics.logItemClick(target.toString())
						PlayInAppActionHandler.handleAction(requireContext(), item.event)
						// The list entry is also updated in memory, so the refresh below shows the
						// read state without reloading the repository.
						notificationRepository.readNotification(item.id)
						(items[position] as NotificationViewModel).needToRead = false
					} catch (ignore: Exception) {
					} finally {
						// Runs even when the cast or the action throws; the exception is swallowed
						// and the list still refreshes.
						refreshNotifications()
					}
				}
			}
			adapter.into(recyclerView)
		}
	}
	
	companion object
}
