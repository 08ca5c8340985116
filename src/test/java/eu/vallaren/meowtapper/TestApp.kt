package eu.vallaren.meowtapper

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import eu.vallaren.meowtapper.database.MeowDatabase
import eu.vallaren.meowtapper.model.OwnedCat
import eu.vallaren.meowtapper.model.OwnedFood
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

val context: Context get() = ApplicationProvider.getApplicationContext()

fun str(id: Int, vararg args: Any): String = context.getString(id, *args)

val database: MeowDatabase get() = MeowDatabase.getDatabase(context)

/**
 * Robolectric gives each test a new application and data folder but keeps static fields: the
 * database instance and the DataStore delegate (with the scope its DataStore runs in) are dropped
 * before each test, as when the app's process ends, so that the app opens its files anew.
 */
class FreshApp : ExternalResource() {
    public override fun before() {
        MeowDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val delegate = Class.forName("eu.vallaren.meowtapper.DataStoreKt").getDeclaredField("dataStore\$delegate")
            .apply { isAccessible = true }.get(null)
        val field = { name: String -> delegate.javaClass.getDeclaredField(name).apply { isAccessible = true } }
        // An edit left by a failed test may wait for this parked main thread: stop waiting after 5 s.
        runBlocking { withTimeoutOrNull(5_000) { (field("scope").get(delegate) as CoroutineScope).coroutineContext.job.cancelAndJoin() } }
        field("scope").set(delegate, CoroutineScope(Dispatchers.IO + SupervisorJob()))
        field("INSTANCE").set(delegate, null)
    }
}

/** A test of the running app: a fresh app, and a Compose rule that sees the activities it opens. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule(order = 0)
    val fresh = FreshApp()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()
}

/** The backup-server stand-in on the port that BuildConfig.BACKUP_URL names. */
class BackupServerRule : ExternalResource() {
    private lateinit var server: HttpServer

    override fun before() {
        server = BackupServer.start(URI(BuildConfig.BACKUP_URL).port, "/upload/")
    }

    override fun after() = server.stop(0)
}

/** Idles the main looper until [done] holds or [ms] pass; Room and the DataStore work on their own threads. */
fun awaitMain(ms: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(1)
    }
    return false
}

fun seed(points: Long? = null, beds: Int? = null, cats: List<OwnedCat> = emptyList(), food: List<OwnedFood> = emptyList()) =
    runBlocking {
        context.dataStore.edit {
            if (points != null) it[Constants.POINTS_STORE_KEY] = points
            if (beds != null) it[Constants.BEDS_STORE_KEY] = beds
        }
        cats.forEach { database.catDao().create(it) }
        food.forEach { database.foodDao().upsertFood(it) }
    }

fun storedPoints() = runBlocking { context.dataStore.data.first()[Constants.POINTS_STORE_KEY] }

fun storedBeds() = runBlocking { context.dataStore.data.first()[Constants.BEDS_STORE_KEY] }

fun storedCats() = runBlocking { database.catDao().getAll().first() }

fun storedFood() = runBlocking { database.foodDao().getOwnedFood().first() }

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) {
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    waitForIdle()
}

/** Opens the app on Home, as the launcher does, once its point count shows. */
fun ComposeTestRule.launchApp(): ActivityScenario<MainActivity> =
    ActivityScenario.launch(MainActivity::class.java).also { waitForText(str(R.string.point_count, storedPoints() ?: 0L)) }

/** Taps Home's bowl, which has no label: it sits between the tap rate and the hint. */
fun ComposeTestRule.tapBowl() {
    val above = onNodeWithText(" points per tap", substring = true).getBoundsInRoot().bottom
    val below = onNodeWithText(str(R.string.home_hint)).getBoundsInRoot().top
    onRoot().performTouchInput {
        val at = Offset(centerX, ((above + below) / 2).toPx())
        down(at)
        up()
    }
}

/** Waits for a node while a progress indicator, which never lets Compose idle, may show. */
fun ComposeTestRule.waitPastProgress(matcher: SemanticsMatcher) {
    mainClock.autoAdvance = false
    waitUntil(10_000) {
        mainClock.advanceTimeByFrame()
        onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }
    mainClock.autoAdvance = true
    waitForIdle()
}

/** The controls on screen from the top down: several have no label to find them by. */
fun ComposeTestRule.controls(): List<SemanticsNodeInteraction> {
    val all = onAllNodes(hasClickAction())
    return all.fetchSemanticsNodes().indices.sortedBy { all[it].getBoundsInRoot().top }.map { all[it] }
}

/** The top bar's settings button: the topmost control on Home. */
fun ComposeTestRule.openSettings() = controls()[0].performClick()
