/*
 * Concrete Room database behind MeowDatabase: it creates, drops and validates the owned_food and
 * cats tables, tracks both for changes, and hands out one lazily built DAO of each kind. Room uses
 * the delegate from createOpenDelegate to create a fresh file, check an existing one against the
 * expected columns, and start invalidation tracking on open.
 */
package eu.vallaren.meowtapper.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MeowDatabase_Impl : MeowDatabase() {
  /**
   * Built on the first foodDao() call; the default lazy mode locks, so concurrent first calls
   * still share one FoodDao_Impl.
   */
  private val _foodDao: Lazy<FoodDao> = lazy {
    FoodDao_Impl(this)
  }

  private val _catDao: Lazy<CatDao> = lazy {
    CatDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 3 must match the @Database annotation; the first hash is also the value
    // createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "47ef1c8caed9f6ee8325f75b99c1dbe7", "d3d77a0ea31e321a7374667694540b5b") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `owned_food` (`food` TEXT NOT NULL, `amount` REAL NOT NULL, PRIMARY KEY(`food`))")
        // id has no NOT NULL, which is why validation below expects notNull false; AUTOINCREMENT
        // never reuses ids of deleted rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `breed` TEXT NOT NULL, `name` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '47ef1c8caed9f6ee8325f75b99c1dbe7')")
      }

      // Only the two entity tables are dropped; room_master_table stays.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `owned_food`")
        connection.execSQL("DROP TABLE IF EXISTS `cats`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      // Lets the InvalidationTracker built below see writes to owned_food and cats.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Builds the expected TableInfo per table, reads the live one, and returns a failure with
      // both on the first mismatch, so a bad owned_food hides any cats mismatch.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsOwnedFood: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, type, notNull, primary key position and default; position 1 makes
        // food the sole key column, and amount's 0 keeps it out.
        _columnsOwnedFood.put("food", TableInfo.Column("food", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOwnedFood.put("amount", TableInfo.Column("amount", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOwnedFood: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOwnedFood: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOwnedFood: TableInfo = TableInfo("owned_food", _columnsOwnedFood,
            _foreignKeysOwnedFood, _indicesOwnedFood)
        val _existingOwnedFood: TableInfo = read(connection, "owned_food")
        if (!_infoOwnedFood.equals(_existingOwnedFood)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |owned_food(eu.vallaren.meowtapper.model.OwnedFood).
              | Expected:
              |""".trimMargin() + _infoOwnedFood + """
              |
              | Found:
              |""".trimMargin() + _existingOwnedFood)
        }
        val _columnsCats: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCats.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCats.put("breed", TableInfo.Column("breed", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCats.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCats: TableInfo = TableInfo("cats", _columnsCats, _foreignKeysCats, _indicesCats)
        val _existingCats: TableInfo = read(connection, "cats")
        if (!_infoCats.equals(_existingCats)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |cats(eu.vallaren.meowtapper.model.OwnedCat).
              | Expected:
              |""".trimMargin() + _infoCats + """
              |
              | Found:
              |""".trimMargin() + _existingCats)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "owned_food", "cats")
  }

  public override fun clearAllTables() {
    // false means no foreign keys need handling while both tables are cleared.
    super.performClear(false, "owned_food", "cats")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(FoodDao::class, FoodDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CatDao::class, CatDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared, so this set and the list below stay empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same lazily built instance for this database.
   */
  public override fun foodDao(): FoodDao = _foodDao.value

  public override fun catDao(): CatDao = _catDao.value
}
