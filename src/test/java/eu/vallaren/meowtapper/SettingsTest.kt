/*
 * Tests backup and restore on the settings screen against the in-memory server that
 * BackupServerRule starts, on a narrow screen. One test backs up seeded data, overwrites it, and
 * restores it with the code shown. Another checks when the restore dialog's button is enabled and
 * that an unknown code leaves the data alone. A third checks that the source link starts a view
 * intent. The last drives SettingsViewModel directly, checking its state sequence and that
 * out-of-range points and beds are raised on restore.
 */
package eu.vallaren.meowtapper

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.viewModelScope
import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.data.Food
import eu.vallaren.meowtapper.database.LocalCatRepository
import eu.vallaren.meowtapper.database.LocalFoodRepository
import eu.vallaren.meowtapper.model.OwnedCat
import eu.vallaren.meowtapper.model.OwnedFood
import eu.vallaren.meowtapper.ui.screen.BackupService
import eu.vallaren.meowtapper.ui.screen.DataBackUp
import eu.vallaren.meowtapper.ui.screen.SettingsUIState
import eu.vallaren.meowtapper.ui.screen.SettingsViewModel
import java.net.URL
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

// On screens wider than about 400dp, a text field in a dialog of platform width never lets Compose
// idle under Robolectric; the restore dialog is tested on a narrow screen.
@Config(qualifiers = "w320dp-h470dp")
class SettingsTest : AppTest() {
    /**
     * The server runs for each test, and restoreClampsPointsAndBeds also uploads to it directly.
     */
    @get:Rule
    val server = BackupServerRule()

    private val cats = listOf(OwnedCat(1, CatBreed.BOMBAY_CAT, "Mia"), OwnedCat(2, CatBreed.SNOWSHOE_CAT, "Bo"))
    private val food = listOf(OwnedFood(Food.DRY_FOOD, 0.5f), OwnedFood(Food.TREATS, 2f))
    /**
     * A backup code is any text of exactly eight lower-case hex digits, the form of the codes the
     * server hands out.
     */
    private val code = SemanticsMatcher("a backup code") { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { Regex("[0-9a-f]{8}").matches(it.text) } == true
    }
    /**
     * Once the dialog is open there are two Restore controls: this matches the one inside the
     * dialog, while openRestore matches the one outside it.
     */
    private val restoreInDialog = hasText(str(R.string.restore)) and hasClickAction() and hasAnyAncestor(isDialog())

    private fun openSettings() {
        rule.launchApp()
        rule.openSettings()
        rule.waitForText(str(R.string.backup_desc))
    }

    private fun openRestore() =
        rule.onNode(hasText(str(R.string.restore)) and hasClickAction() and !hasAnyAncestor(isDialog())).performClick()

    @Test
    fun backUpShowsTheCodeAndRestoreBringsAllBack() {
        seed(points = 1234, beds = 5, cats = cats, food = food)
        openSettings()

        rule.onNode(hasText(str(R.string.backup)) and hasClickAction()).performClick()
        // A progress indicator shows during the upload, so plain idling would never finish.
        rule.waitPastProgress(code)
        val backup = rule.onNode(code).fetchSemanticsNode().config[SemanticsProperties.Text].single().text
        // Fetching the backup by its code from the server shows that the upload carried the seeded
        // points.
        assertTrue(URL(BuildConfig.BACKUP_URL + backup).readText().contains("\"points\":1234"))
        rule.onNodeWithText(str(R.string.dismiss)).performClick()

        // The stored data is changed, with different points, beds, cats and food, so the restore
        // has to overwrite all of it.
        seed(points = 7, beds = 3)
        runBlocking {
            database.catDao().replaceAll(listOf(OwnedCat(breed = CatBreed.NORWEGIAN_FOREST_CAT, name = "Rex")))
            database.foodDao().replaceAll(listOf(OwnedFood(Food.RAW_SALMON, 1f)))
        }
        openRestore()
        rule.onNode(hasSetTextAction()).performTextInput(backup)
        rule.onNode(restoreInDialog).performClick()

        rule.waitPastProgress(hasText(str(R.string.restore_success)))
        assertEquals(1234L, storedPoints())
        assertEquals(5, storedBeds())
        // The restored cats keep their ids 1 and 2.
        assertEquals(cats, storedCats())
        assertEquals(food, storedFood())
    }

    @Test
    fun restoreNeedsACodeAndAnUnknownOneRestoresNothing() {
        seed(points = 50, cats = cats)
        openSettings()
        openRestore()
        rule.onNode(restoreInDialog).assertIsNotEnabled()
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        // Text of only spaces still leaves the button disabled, so blank input counts as no code.
        rule.onNode(restoreInDialog).assertIsNotEnabled()

        // Replacement clears the spaces instead of appending to them.
        rule.onNode(hasSetTextAction()).performTextReplacement("nosuchcode")
        rule.onNode(restoreInDialog).assertIsEnabled().performClick()

        // A 404 from the server shows as "Not Found" text; no success message appears and the
        // stored data is unchanged.
        rule.waitPastProgress(hasText("Not Found"))
        rule.onNodeWithText(str(R.string.restore_success)).assertDoesNotExist()
        assertEquals(50L, storedPoints())
        assertEquals(cats, storedCats())
    }

    @Test
    fun sourceCodeLinkOpensItsAddress() {
        openSettings()
        rule.onNodeWithText(str(R.string.gitlab)).performClick()
        // Robolectric records activities started from the application, so the link's intent can be
        // read back here.
        val intent = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://code.example/source"), intent.data)
    }

    @Test
    fun restoreClampsPointsAndBeds() {
        // Retrofit tries converters in order: the scalars converter reads the plain-text code as a
        // String, and Moshi writes the DataBackUp body.
        val service = Retrofit.Builder().baseUrl(BuildConfig.BACKUP_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
            .build().create(BackupService::class.java)
        // Uploads values below range: points -5 and a single bed.
        val backup = runBlocking { service.upload(DataBackUp(-5, 1, emptyList(), emptyList())) }
        val model = SettingsViewModel(context, LocalFoodRepository(database.foodDao()), LocalCatRepository(database.catDao()))
        val seen = mutableListOf<SettingsUIState>()
        // Collecting keeps uiState active and records every state in order.
        model.viewModelScope.launch { model.uiState.collect { seen += it } }
        // Ready once the data has loaded, and not again while the restore writes it
        assertTrue(awaitMain { model.uiState.value == SettingsUIState.Ready })

        model.restore(backup)

        assertTrue(awaitMain { model.uiState.value == SettingsUIState.Imported })
        // The restore shows Loading and then Imported, with no second Ready while it writes the
        // data.
        assertEquals(listOf(SettingsUIState.Loading, SettingsUIState.Ready, SettingsUIState.Loading, SettingsUIState.Imported), seen)
        // Points of -5 come back as 0, and 1 bed as 3.
        assertEquals(0L, storedPoints())
        assertEquals(3, storedBeds())
    }
}
