package eu.vallaren.meowtapper

import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import eu.vallaren.meowtapper.database.MeowDatabase
import eu.vallaren.meowtapper.model.OwnedCat
import eu.vallaren.meowtapper.model.OwnedFood
import java.net.URI
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

val context: Context get() = ApplicationProvider.getApplicationContext()

fun str(id: Int, vararg args: Any): String = context.getString(id, *args)

val database: MeowDatabase get() = MeowDatabase.getDatabase(context)

/**
 * Robolectric gives each test a new application and data folder but keeps static fields: the
 * database instance and the DataStore delegate are dropped before each test, so that the app opens
 * its files anew.
 */
class FreshApp : ExternalResource() {
    override fun before() {
        MeowDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val delegate = Class.forName("eu.vallaren.meowtapper.DataStoreKt").getDeclaredField("dataStore\$delegate")
            .apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
    }
}

/** The backup-server stand-in on the port that BuildConfig.BACKUP_URL names. */
class BackupServerRule : ExternalResource() {
    private lateinit var server: HttpServer

    override fun before() {
        server = BackupServer.start(URI(BuildConfig.BACKUP_URL).port, "/upload/")
    }

    override fun after() = server.stop(0)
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

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
