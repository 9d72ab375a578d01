/*
 * Keeps a Realm table of the user's keyboard themes in step with a server theme list and the
 * keyboard settings, and turns stored rows into list view models. Every write runs inside
 * realmTransactionAsync on the shared CompositeDisposable, so each call returns before its change
 * is committed. A row's status string comes from stateOf, which reads the selected theme id, the
 * auto-theme flag and the download check. toViewModel turns that string back into a MyThemeState.
 * insertThemes merges a server list: it can prune rows the server no longer lists, inserts or
 * updates each listed theme, then renames reserved and high-numbered ids. move reorders rows
 * through a numeric position column.
 */
package kr.pelnolia.playkeyboard.mytheme.main.data

import android.content.Context
import android.text.TextUtils
import kr.pelnolia.playkeyboard.common.data.realm.realmTransactionAsync
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import io.realm.kotlin.where
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.remote.repo.MyThemeData
import kr.pelnolia.playkeyboard.mytheme.main.data.model.MyThemeState
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegateImpl
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel
import kr.pelnolia.keyboardsdk.util.PlayTimeParser

/**
 * MyThemeDelegate calls are forwarded to a new MyThemeDelegateImpl made for each repository.
 */
class RealmMyThemeRepository(
    val compositeDisposable: CompositeDisposable,
    private val context: Context
) : MyThemeRepository, MyThemeDelegate by MyThemeDelegateImpl() {
    /**
     * Both preferences are looked up on first use and are then read from inside the transaction
     * blocks.
     */
    private val settingPref = lazy { SettingPreference.getInstance(context) }
    private val appPreference = lazy { ApplicationPreference.getInstance(context) }

    /**
     * isUpward means the theme moves to a smaller position. With positions A0 B1 C2 D3, moving D
     * up to B shifts B and C (positions 1..2, inclusive) to 2 and 3 and gives D position 1, so the
     * order becomes A D B C.
     */
    override fun move(realm: Realm, isUpward: Boolean, fromId: String, toId: String) {
        compositeDisposable.realmTransactionAsync({
            // positions are assigned in name order the first time
            if (!RealmMyThemeModel.hasCustomOrder(it)) {
                // Seeding gives consecutive positions from 0, and the range shifts below rely on
                // that.
                var position = 0L
                it.where<RealmMyThemeModel>().findAll().sort("name").forEach { model ->
                    model.position = position
                    position += 1L
                }
            }

            if (isUpward) {
                val fromPosition = RealmMyThemeModel.findPosition(it, fromId)
                val toPosition = RealmMyThemeModel.findPosition(it, toId)
                // If either id has no stored row, this throws before any position is changed.
                require(fromPosition != null) { "from item does not exist" }
                require(toPosition != null) { "to item does not exist" }

                // themes between the target and the moved one shift down by one
                it.where<RealmMyThemeModel>()
                    .sort("position", Sort.ASCENDING)
                    .between("position", toPosition, fromPosition - 1L)
                    .findAll()
                    .forEach { model ->
                        model.position = model.position + 1L
                    }
                // The moved row takes the target's old position, which the shift has just freed.
                it.where<RealmMyThemeModel>().equalTo("id", fromId).findFirst()?.position = toPosition
            } else {
                val fromPosition = RealmMyThemeModel.findPosition(it, fromId)
                val toPosition = RealmMyThemeModel.findPosition(it, toId)
                require(fromPosition != null) { "from item does not exist" }
                require(toPosition != null) { "to item does not exist" }

                // themes between the moved one and the target shift up by one
                it.where<RealmMyThemeModel>()
                    .sort("position", Sort.ASCENDING)
                    .between("position", fromPosition + 1L, toPosition)
                    .findAll()
                    .forEach { model ->
                        model.position = model.position - 1L
                    }
                // Moving A (0) down to C (2) in A0 B1 C2 D3 turns B and C into 0 and 1 and A into
                // 2, so the order becomes B C A D.
                it.where<RealmMyThemeModel>().equalTo("id", fromId).findFirst()?.position = toPosition
            }
        })
    }

    override fun insertThemes(themeList: List<MyThemeData>, forceUpdate: Boolean) {
        compositeDisposable.realmTransactionAsync({ realm ->
            val newThemeIds = themeList.map(MyThemeData::themeId)

            val existingIds = realm.where<RealmMyThemeModel>().findAll().map { it.id }

            // This starts a separate transaction that recomputes the status of every stored row.
            updateThemes(emptyList())

            if (forceUpdate) {
                // These are stored ids missing from the new list, leaving out the three reserved
                // ids and all-digit ids of 100000 or more. For example, stored ["1047", "600",
                // "123456"] against new ["500"] gives ["600"].
                val availableIds = existingIds
                    .filter { id -> !newThemeIds.contains(id) && !listOf("1047", "1048", "1999").contains(id) }
                    .filterNot { TextUtils.isDigitsOnly(it) && it.toInt() >= 100000 }

                // If the selected theme is about to be removed, the keyboard is switched to "1047"
                // as a free theme with no expiry, and the service reloads its preferences and
                // theme.
                if (availableIds.contains(settingPref.value.themeId)) {
                    settingPref.value.isThemeFree = true
                    settingPref.value.setThemeId("1047")
                    settingPref.value.expiredDate = null
                    PlayKeyboardService.reloadPreferences()
                    PlayKeyboardService.reloadTheme()
                }

                // theme files are cleaned up at most once a week
                if (System.currentTimeMillis() - appPreference.value.prefs.getLong("lastThemeFileCleanUp", 0L) > 1000 * 60 * 60 * 24 * 7) {
                    val preference = appPreference.value
                    // The timestamp is saved before the uninstall starts.
                    preference.editor.putLong("lastThemeFileCleanUp", System.currentTimeMillis())
                    preference.editor.apply()
                    val playThemeManager = PlayThemeManager(context)
                    val clearThemeIdList = themeList.map { it.themeId }
                    playThemeManager.uninstallExpiredThemes(clearThemeIdList)
                }

                // Pruned rows are deleted only after the selected theme has been moved off them.
                RealmMyThemeModel.delete(realm, availableIds)
            }

            // New rows are created with the downloaded and applied flags false, but their status
            // still comes from stateOf. Existing rows get only their display fields, hide flag,
            // price and expiry refreshed, and their status is left as it was.
            themeList.forEach { myTheme ->
                if (realm.where<RealmMyThemeModel>().equalTo("id", myTheme.themeId).findAll().isEmpty()) {
                    RealmMyThemeModel.create(
                        realm,
                        myTheme.themeId,
                        myTheme.imageUrl,
                        myTheme.name,
                        myTheme.creator,
                        false,
                        myTheme.isLiveTheme,
                        false,
                        myTheme.hide,
                        stateOf(myTheme.themeId),
                        PlayTimeParser.getAbsoluteTimeToMills(myTheme.buyDate),
                        myTheme.paymentType,
                        myTheme.isSharedCustomTheme,
                        myTheme.price,
                        myTheme.expiredAt
                    )
                    // The list from the getter is changed in place by apply and then passed back
                    // to the setter.
                    if (settingPref.value.buyThemeListInPKMenu.contains(myTheme.themeId)) {
                        settingPref.value.setBuyThemeListInPKMenu(settingPref.value.buyThemeListInPKMenu.apply {
                            remove(myTheme.themeId)
                        })
                    }
                } else {
                    val result = realm.where<RealmMyThemeModel>().equalTo("id", myTheme.themeId).findAll()
                    result.setString("imageUrl", myTheme.imageUrl)
                    result.setString("name", myTheme.name)
                    result.setString("creator", myTheme.creator)
                    result.setBoolean("isHide", myTheme.hide)
                    result.setInt("price", myTheme.price)
                    RealmMyThemeModel.updateExpiredDate(realm, myTheme.themeId, myTheme.expiredAt)
                }
            }

            // existingIds is the snapshot taken before pruning and insertion, so themes added in
            // this call are not included here, while pruned ids can still be passed in.
            val reservedThemeIds = existingIds.filter { listOf("1047", "1048", "1999").contains(it) }
            val reservedThemeName = context.getString(R.string.official_theme_creator_name)
            RealmMyThemeModel.modifyName(realm, reservedThemeIds, reservedThemeName)

            // This uses the same all-digit, 100000-or-more rule as the pruning filter.
            val digitServerIds = existingIds.filter { TextUtils.isDigitsOnly(it) && it.toInt() >= 100000 }
            val digitServerThemeName = context.getString(R.string.custom_theme_creator_name)
            RealmMyThemeModel.modifyName(realm, digitServerIds, digitServerThemeName)
        })
    }

    /**
     * Writes a full row with the given downloaded and applied flags. The themeStatus still comes
     * from stateOf and not from these flags.
     */
    override fun updateThemeState(
        myTheme: MyThemeData,
        isDownloaded: Boolean,
        isApplied: Boolean,
    ) {
        compositeDisposable.realmTransactionAsync({
            RealmMyThemeModel.create(
                it,
                myTheme.themeId,
                myTheme.imageUrl,
                myTheme.name,
                myTheme.creator,
                isDownloaded,
                myTheme.isLiveTheme,
                isApplied,
                myTheme.hide,
                stateOf(myTheme.themeId),
                PlayTimeParser.getAbsoluteTimeToMills(myTheme.buyDate),
                myTheme.paymentType,
                myTheme.isSharedCustomTheme,
                myTheme.price,
                myTheme.expiredAt
            )
        })
    }

    override fun resetThemePosition() {
        compositeDisposable.realmTransactionAsync({
            // Every row's position becomes -1, whatever its name order.
            it.where<RealmMyThemeModel>().findAll().sort("name").setLong("position", -1L)
        })
    }

    override fun deleteThemes(themeIdList: List<String>) {
        compositeDisposable.realmTransactionAsync({
            RealmMyThemeModel.delete(it, themeIdList)
        })
    }

    /**
     * The varargs are spread so that each id is passed on to applyThemes.
     */
    fun setMyTheme(vararg themeId: String) = applyThemes(*themeId)

    fun updateThemeExpiredDate() {
        compositeDisposable.realmTransactionAsync({
            RealmMyThemeModel.updateExpiredDate(it, null, null)
        })
    }

    /**
     * Refreshes themeStatus for the listed ids, or for every row when the list is empty.
     */
    override fun updateThemes(changedThemeList: List<String>) {
        compositeDisposable.realmTransactionAsync({
            // an empty list updates every stored theme
            val query = it.where(RealmMyThemeModel::class.java)
            if (changedThemeList.isNotEmpty()) {
                // The `in` filter is added only for a non-empty list. Without that check, an empty
                // list would match no rows instead of all of them.
                query.`in`("id", changedThemeList.toTypedArray())
            }
            val themeList: RealmResults<RealmMyThemeModel> = query.findAll()
            themeList.forEach { model ->
                val id = model.id
                val status = stateOf(model.id).name
                // The row is queried again by id, and every row matching that id gets the new
                // status.
                it.where<RealmMyThemeModel>().equalTo("id", id).findAll().setString("themeStatus", status)
            }
        })
    }

    /**
     * The three branches differ only in the MyThemeState they pass. Any other themeStatus string
     * makes this throw.
     */
    override fun toViewModel(it: RealmMyThemeModel): MyThemeListViewModel {
        when (it.themeStatus) {
            MyThemeState.NOT_DOWNLOADED.name -> {
                return MyThemeListViewModel(
                    it.id,
                    it.imageUrl,
                    it.name,
                    it.creator,
                    it.isDefault,
                    it.isLiveTheme,
                    it.isCustomTheme,
                    it.isHide,
                    MyThemeState.NOT_DOWNLOADED,
                    it.buyDate,
                    it.isEvent,
                    it.isSharedCustomTheme,
                    it.price,
                    expiredAt = it.expiredAt
                )
            }

            MyThemeState.DOWNLOADED_BUT_NOT_APPLIED.name -> {
                return MyThemeListViewModel(
                    it.id,
                    it.imageUrl,
                    it.name,
                    it.creator,
                    it.isDefault,
                    it.isLiveTheme,
                    it.isCustomTheme,
                    it.isHide,
                    MyThemeState.DOWNLOADED_BUT_NOT_APPLIED,
                    it.buyDate,
                    it.isEvent,
                    it.isSharedCustomTheme,
                    it.price,
                    expiredAt = it.expiredAt
                )
            }

            MyThemeState.APPLIED.name -> {
                return MyThemeListViewModel(
                    it.id,
                    it.imageUrl,
                    it.name,
                    it.creator,
                    it.isDefault,
                    it.isLiveTheme,
                    it.isCustomTheme,
                    it.isHide,
                    MyThemeState.APPLIED,
                    it.buyDate,
                    it.isEvent,
                    it.isSharedCustomTheme,
                    it.price,
                    expiredAt = it.expiredAt
                )
            }

            else -> {
                throw Exception("wrong type")
            }
        }
    }

    /**
     * With auto theme on, only "1999" counts as applied, whatever theme id is selected. With it
     * off, the selected theme id is applied. The three reserved ids are never NOT_DOWNLOADED. For
     * example, with auto off, "1047" selected and "1048" not downloaded, "1048" gives
     * DOWNLOADED_BUT_NOT_APPLIED.
     */
    private fun stateOf(themeId: String): MyThemeState {
        val isApplied =
            (settingPref.value.isAutoTheme && themeId == "1999") || (!settingPref.value.isAutoTheme && settingPref.value.themeId == themeId)

        return if (isApplied) {
            MyThemeState.APPLIED
        } else if (!KeyboardTheme.isDownloaded(themeId) && !listOf("1047", "1048", "1999").contains(themeId)) {
            MyThemeState.NOT_DOWNLOADED
        } else {
            MyThemeState.DOWNLOADED_BUT_NOT_APPLIED
        }
    }
}
