/*
 * Implements CatDao on a RoomDatabase. Three statement adapters, built once in init, bind an
 * OwnedCat's fields into fixed INSERT, DELETE and UPDATE statements, and each write runs one of
 * them through performSuspending. Each read prepares a SELECT, maps its rows to OwnedCat or
 * CatBreed, and is wrapped by createFlow, which runs the query again whenever the cats table
 * changes. Breeds are stored as their enum constant names and converted by the two private helpers
 * at the end. replaceAll reuses CatDao's delete-then-insert body inside
 * performInTransactionSuspending.
 */
package eu.vallaren.meowtapper.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.model.OwnedCat
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CatDao_Impl(
  __db: RoomDatabase,
) : CatDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfOwnedCat: EntityInsertAdapter<OwnedCat>

  private val __deleteAdapterOfOwnedCat: EntityDeleteOrUpdateAdapter<OwnedCat>

  private val __updateAdapterOfOwnedCat: EntityDeleteOrUpdateAdapter<OwnedCat>
  init {
    this.__db = __db
    // The column order in the SQL fixes the bind positions (1 id, 2 breed, 3 name), so changing
    // one without the other would store values in the wrong columns.
    this.__insertAdapterOfOwnedCat = object : EntityInsertAdapter<OwnedCat>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `cats` (`id`,`breed`,`name`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: OwnedCat) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, __CatBreed_enumToString(entity.breed))
        statement.bindText(3, entity.name)
      }
    }
    // Rows are matched on id only; a cat with a null id binds NULL, and `id = NULL` matches no row
    // in SQL, so nothing is deleted.
    this.__deleteAdapterOfOwnedCat = object : EntityDeleteOrUpdateAdapter<OwnedCat>() {
      protected override fun createQuery(): String = "DELETE FROM `cats` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: OwnedCat) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    // The id is bound twice: position 1 feeds the SET and position 4 the WHERE that selects the
    // row. As with delete, a null id updates nothing.
    this.__updateAdapterOfOwnedCat = object : EntityDeleteOrUpdateAdapter<OwnedCat>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `cats` SET `id` = ?,`breed` = ?,`name` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: OwnedCat) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, __CatBreed_enumToString(entity.breed))
        statement.bindText(3, entity.name)
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpId_1)
        }
      }
    }
  }

  /**
   * Returns the row id that SQLite gives the inserted row; a duplicate id aborts the insert with
   * an exception.
   */
  public override suspend fun create(ownedCat: OwnedCat): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfOwnedCat.insertAndReturnId(_connection, ownedCat)
    _result
  }

  protected override suspend fun insertAll(ownedCats: List<OwnedCat>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOwnedCat.insert(_connection, ownedCats)
  }

  public override suspend fun delete(ownedCat: OwnedCat): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfOwnedCat.handle(_connection, ownedCat)
  }

  public override suspend fun update(ownedCat: OwnedCat): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfOwnedCat.handle(_connection, ownedCat)
  }

  /**
   * The base-class body runs inside one transaction, so deleteAll and insertAll are committed or
   * rolled back together.
   */
  public override suspend fun replaceAll(ownedCats: List<OwnedCat>): Unit = performInTransactionSuspending(__db) {
    super@CatDao_Impl.replaceAll(ownedCats)
  }

  public override fun getAll(): Flow<List<OwnedCat>> {
    val _sql: String = "SELECT * FROM cats"
    // Passing the table name "cats" ties the flow to that table, so any write to it makes the
    // block run again and emit a fresh list.
    return createFlow(__db, false, arrayOf("cats")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name on each run because SELECT * gives no fixed order; a
        // missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBreed: Int = getColumnIndexOrThrow(_stmt, "breed")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<OwnedCat> = mutableListOf()
        while (_stmt.step()) {
          val _item: OwnedCat
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpBreed: CatBreed
          // Breed text that matches no constant throws IllegalArgumentException from the
          // converter, so that query run fails.
          _tmpBreed = __CatBreed_stringToEnum(_stmt.getText(_columnIndexOfBreed))
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _item = OwnedCat(_tmpId,_tmpBreed,_tmpName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getOne(id: Long): Flow<OwnedCat?> {
    val _sql: String = "SELECT * FROM cats WHERE id = ?"
    return createFlow(__db, false, arrayOf("cats")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Position 1 fills the single ? placeholder with the requested id.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBreed: Int = getColumnIndexOrThrow(_stmt, "breed")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: OwnedCat?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpBreed: CatBreed
          _tmpBreed = __CatBreed_stringToEnum(_stmt.getText(_columnIndexOfBreed))
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _result = OwnedCat(_tmpId,_tmpBreed,_tmpName)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getBreeds(): Flow<List<CatBreed>> {
    val _sql: String = "SELECT DISTINCT breed FROM cats"
    return createFlow(__db, false, arrayOf("cats")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<CatBreed> = mutableListOf()
        while (_stmt.step()) {
          val _item: CatBreed
          // Index 0 is the only column of the DISTINCT breed query, so each breed appears once, in
          // an order the SQL does not fix.
          _item = __CatBreed_stringToEnum(_stmt.getText(0))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A DELETE with no WHERE clause removes every row; one step() is enough because the statement
   * returns no rows.
   */
  protected override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM cats"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The stored text is exactly the constant's name, so BOMBAY_CAT is written as "BOMBAY_CAT".
   * Renaming a constant changes what is written and leaves older rows unreadable by the reverse
   * converter.
   */
  private fun __CatBreed_enumToString(_value: CatBreed): String = when (_value) {
        CatBreed.NORWEGIAN_FOREST_CAT -> "NORWEGIAN_FOREST_CAT"
        CatBreed.BOMBAY_CAT -> "BOMBAY_CAT"
        CatBreed.SNOWSHOE_CAT -> "SNOWSHOE_CAT"
      }

  /**
   * Matching is exact and case-sensitive, so "BOMBAY_CAT" maps back to BOMBAY_CAT while
   * "bombay_cat" throws.
   */
  private fun __CatBreed_stringToEnum(_value: String): CatBreed = when (_value) {
        "NORWEGIAN_FOREST_CAT" -> CatBreed.NORWEGIAN_FOREST_CAT
        "BOMBAY_CAT" -> CatBreed.BOMBAY_CAT
        "SNOWSHOE_CAT" -> CatBreed.SNOWSHOE_CAT
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }

  public companion object {
    /**
     * The list is empty because breed conversion is done by the private helpers above, not by
     * separate converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
